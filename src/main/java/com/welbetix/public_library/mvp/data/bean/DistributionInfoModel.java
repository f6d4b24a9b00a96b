package com.welbetix.public_library.mvp.data.bean;

import java.io.Serializable;

/**
 * 分销员信息（UserModel.distribution_info）
 */
public class DistributionInfoModel implements Serializable {
}
