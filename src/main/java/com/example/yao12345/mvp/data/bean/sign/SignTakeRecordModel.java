/*
 * An empty type with no fields or methods.
 */
package com.example.yao12345.mvp.data.bean.sign;

public class SignTakeRecordModel {

}
