/*
 * Groups a CarInfoEntity and a CarPledgeInfoEntity into one serializable vehicle section. Both
 * start null, and the getters return the very instances that were set, so changes made through
 * them are shared.
 */
package com.cysato.taimengbao.entity.newonline;

import java.io.Serializable;

//车辆信息
public class CarInfoPledgeEntity implements Serializable {
    private CarInfoEntity carInfoDto;// 车辆信息
    private CarPledgeInfoEntity carPledgeDto;//抵押信息

    public CarInfoEntity getCarInfoDto() {
        return carInfoDto;
    }

    public void setCarInfoDto(CarInfoEntity carInfoDto) {
        this.carInfoDto = carInfoDto;
    }

    public CarPledgeInfoEntity getCarPledgeDto() {
        return carPledgeDto;
    }

    public void setCarPledgeDto(CarPledgeInfoEntity carPledgeDto) {
        this.carPledgeDto = carPledgeDto;
    }
}
