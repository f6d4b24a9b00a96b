/*
 * An empty serializable type with no fields or methods.
 */
package com.example.yao12345.mvp.data.bean.search;

import java.io.Serializable;

public class SearchMerchantResultModel implements Serializable {

}
