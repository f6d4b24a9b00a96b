package com.welbetix.public_library.mvp.data.bean;

import java.io.Serializable;

/**
 * 秒杀相关实体基类
 */
public class SeckillBaseModel implements Serializable {
}
