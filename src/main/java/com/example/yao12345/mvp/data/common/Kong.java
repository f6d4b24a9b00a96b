/*
 * An empty class with no fields or methods.
 */
package com.example.yao12345.mvp.data.common;

public class Kong {

}
