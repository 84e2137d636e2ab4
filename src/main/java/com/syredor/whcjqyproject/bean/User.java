/*
 * The logged-in user and their company, read straight from the login reply. Only userSign can be
 * changed after reading.
 */
package com.syredor.whcjqyproject.bean;

/**
 * The logged-in user as the login call returns it; stored in the preferences under "userinfo".
 */
public class User {

    private String user_id;
    private String nick_name;
    private String userSign;
    private ComInfoBean comInfo;

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUserSign() {
        return userSign;
    }

    /**
     * The only setter, so the signature is the one value a caller can update on a stored User.
     */
    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public ComInfoBean getComInfo() {
        return comInfo;
    }

    @Override
    public String toString() {
        // Leaves userSign and the company name out of the text, and prints a missing company as
        // null instead of throwing.
        return "User{user_id=" + user_id + ", nick_name=" + nick_name + ", comInfo=" + (comInfo == null ? null : comInfo.id) + "}";
    }

    /**
     * The user's own company.
     */
    public static class ComInfoBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
