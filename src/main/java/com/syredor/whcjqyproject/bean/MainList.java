/*
 * An empty class with no fields or methods beyond the default constructor.
 */
package com.syredor.whcjqyproject.bean;

public class MainList {

}
