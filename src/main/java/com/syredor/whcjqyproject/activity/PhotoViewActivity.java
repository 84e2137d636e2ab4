/*
 * Full-screen image viewer with a save button. onCreate inflates the layout, reads the path and
 * type extras, and loads the image into a zoomable PhotoView with Glide. Tapping the photo closes
 * the activity. The download button fetches the same path again as a full-size Bitmap on a
 * background thread and writes it as a JPEG under the shared Pictures directory. It then asks the
 * media scanner to index the file and reports the outcome in a toast.
 */
package com.syredor.whcjqyproject.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.syredor.whcjqyproject.R;
import com.syredor.whcjqyproject.utils.LogUtil;
import com.syredor.whcjqyproject.utils.MyToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class PhotoViewActivity extends Activity {
    /**
     * Values for the type extra. PersonnelInfoActivity picks SERVER for paths containing http and
     * NATIVE otherwise.
     */
    public static final String SERVER = "server";
    public static final String NATIVE = "native";

    private PhotoView photoView;
    private String path;//图片路径
    /**
     * Created lazily in initData.
     */
    private RequestManager glideRequest;//glide的请求类
    private String type;
    private ImageView dowm_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);
        // Stretches the window to full width and height whatever size the theme gives it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        init();
        // This has to run before initData, which branches on type and loads path; init must also
        // come first, since initData loads into photoView.
        getInstanceValue();//得到其它Activity传过来的值
        initData();//初始化数据
    }


    private void init() {
        photoView = findViewById(R.id.photo_view);
        dowm_img = findViewById(R.id.dowm_img);

        dowm_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // path is read at click time, so the button uses the value set by
                // getInstanceValue.
                download(path);
            }
        });

        //图片展示页，点击屏幕关闭
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                finish();
            }
        });
    }

    //获取其它Activity传过来的值
    private void getInstanceValue() {
        path = getIntent().getStringExtra("path");
        // The launching Intent must carry extras, because getExtras() is dereferenced directly. A
        // missing type alone leaves type null.
        type = getIntent().getExtras().getString("type");
    }

    //初始化数据
    private void initData() {
        if (glideRequest == null) {
            glideRequest = Glide.with(this);
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.ic_launcher);
        // Both branches load the same way. Any other type, including null, starts no request and
        // leaves the PhotoView empty.
        if (NATIVE.equals(type)) {   //本地图片
            glideRequest.load(path).apply(options).into(photoView);
        } else if (SERVER.equals(type)) {  //服务器图片
            glideRequest.load(path).apply(options).into(photoView);
        }
    }


    public void download(String url) {
        //使用AsyncTask
        AsyncTask<Void, Integer, File> task = new AsyncTask<Void, Integer, File>() {
            @Override
            protected File doInBackground(Void... voids) {
                try {
                    // get() blocks until the bitmap is ready, which is why this runs in
                    // doInBackground. SIZE_ORIGINAL keeps the source dimensions rather than a size
                    // fitted to a view.
                    Bitmap bitmap = Glide.with(PhotoViewActivity.this)
                            .asBitmap()
                            .load(url)
                            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)//指定图片的大小
                            .get();
                    if (null != bitmap) {
                        return saveImageToGallery(PhotoViewActivity.this, bitmap);
                    }
                } catch (Exception e) {
                    // Any load or save exception ends here and yields null, which onPostExecute
                    // reports as failure.
                    LogUtil.e("test", e.getMessage());
                }

                return null;
            }

            // Runs on the main thread after doInBackground. A null file means either the bitmap
            // fetch or the save failed.
            @Override
            protected void onPostExecute(File file) {
                //操作完成时候调用，显示结果的
                MyToast.INSTANCE.showToast(file != null ? "图片保存成功" : "图片保存失败");
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                //更新操作过程显示结果
            }
        };
        // Each click starts a new task. AsyncTask.execute runs tasks one at a time on its serial
        // executor.
        task.execute();
    }

    /**
     * Returns the written file, or null if opening or writing the stream failed.
     */
    public File saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        // Images go to a subfolder named Beauty under the public Pictures directory. If mkdirs
        // cannot create it, opening the stream below throws FileNotFoundException and null is
        // returned.
        File file = new File(appDir, "Beauty");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file is named by the current time in milliseconds plus .jpg.
        String fileName = System.currentTimeMillis() + ".jpg";
        file = new File(file, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing happens in finally, so the stream is released on both the success and the
            // failure paths.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        // Only reached after a successful write. The scan broadcast just before it lets gallery
        // apps see the new file.
        return file;
    }


    private void copy(File src, File dst) {

        FileReader inFile = null;
        FileWriter outFile = null;
        int c;
        try {
            inFile = new FileReader(src);
            outFile = new FileWriter(dst);
            while ((c = inFile.read()) != -1) {
                outFile.write(c);
            }
            outFile.flush();
        } catch (IOException e) {
            MyToast.INSTANCE.showToast("文件下载失败");
        }
    }


}
