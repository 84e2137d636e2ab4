package com.syredor.whcjqyproject.bean;

/**
 * Declares no fields or methods; MapActivity2 only keeps an (unused) list of it.
 */
public class FiindBean {

}
