package com.welbetix.public_library.mvp.data.bean;

import java.io.Serializable;

/**
 * 车辆档案（UserModel.car_archives）
 */
public class ICarArchivesModel implements Serializable {
}
