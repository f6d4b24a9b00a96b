/*
 * Pairs a logistics company's display name with its code, as public strings.
 */
package com.example.yao12345.mvp.data.bean.order;

public class TransCompanyBean {
    public String logistics_name;
    public String logistics_code;
}
