package com.example.mvplibrary.commom;

/**
 * http 请求公共参数
 */
public class HttpBaseParamKey {

    /**追踪id*/
    public static final String __TRACE_ID = "__trace_id";

    /**api版本*/
    public static final String API_VERSION ="api_version";

    /**分页，限制展示多少条数据*/
    public static final String LIMIT = "limit";

    /**查看唯一的id*/
    public static final String ONLY_ID = "only_id";

    /**分页 第几页*/
    public static final String PAGE = "page";

    /**分页 每页条数*/
    public static final String PAGE_SIZE = "pagesize";

}
