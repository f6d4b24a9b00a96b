/*
 * Captures a generic type at runtime: an anonymous subclass records its type argument, which the
 * constructor reads from the generic superclass.
 */
package com.example.mvplibrary.utils.gson_util.gsonBuilderUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 获取泛型的实际类型，用法：new TypeToken&lt;List&lt;String&gt;&gt;() {}.getType()
 */
public abstract class TypeToken<T> {

    private final Type type;

    protected TypeToken() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
