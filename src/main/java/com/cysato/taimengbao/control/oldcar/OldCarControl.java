/*
 * Wraps the used-car valuation server calls and the local form helpers behind one class. Each
 * network method first starts a loading dialog through LoadingUtils and then sends an
 * OkHttpRequest GET or POST. On success the raw response string goes unparsed to the caller's
 * ResultCallBack. The onError and onFailure overrides only show a short toast, so the callback
 * never fires on those paths. Commom holds the shared parameterless GET. The tag-list builders
 * return fresh CommonTagEntity lists. validate checks form fields in a fixed order, stops at the
 * first empty one, and delegates to validateEnclosure when attachments are required.
 */
package com.cysato.taimengbao.control.oldcar;

import android.content.Context;
import android.text.TextUtils;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.entity.CommonTagEntity;
import com.cysato.taimengbao.entity.oldcar.Evaluation;
import com.cysato.taimengbao.entity.oldcar.PostImg;
import com.cysato.taimengbao.entity.oldcar.UsedCarFileDto;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.ToastUtil;

import java.text.MessageFormat;
import java.util.ArrayList;

import okhttp3.Call;

public class OldCarControl {
    /**
     * Starts the loading dialog itself because Commom does not, then issues a parameterless GET
     * whose raw result goes to callBack.
     */
    public void isHavePower(Context context, final ResultCallBack callBack) {
        LoadingUtils.init(context).startLoadingDialog();
        Commom(context, "http://api.example/userAuth/getUsedCarAnalysis1Power", callBack);
    }

    /**
     * Sends vin as a request parameter of a GET. This method does no emptiness check, so vin
     * reaches the builder as given, unlike the checks in validate.
     */
    public void getCarInfoByVin(final Context context, String vin, final ResultCallBack callBack) {
        LoadingUtils.init(context).startLoadingDialog();
        new OkHttpRequest.Builder()
                .url("http://api.example/usedCarAnalysis/identifyModelByVIN")
                .addRequestParams("vin",vin)
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        callBack.callback(result);
                    }

                    @Override
                    public void onError(Call call, String result) {
                        // Server-reported errors appear only as a toast with the returned text,
                        // and callBack is not called, so the caller gets no signal on this path.
                        ToastUtil.showShortToast(context, result);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        // Transport failures show only the exception message, and callBack is not
                        // invoked.
                        ToastUtil.showShortToast(context, e.getMessage());
                    }
                });
    }

    /**
     * Same parameterless GET pattern as isHavePower; the city data stays a raw string for the
     * callback to parse.
     */
    public void getAreaData(final Context context, final ResultCallBack callBack) {
        LoadingUtils.init(context).startLoadingDialog();
        Commom(context, "http://api.example/usedCarAnalysis/getAllCity", callBack);
    }

    /**
     * Fetches, through Commom, whether attachments are required; parsing the answer is left to the
     * callback.
     */
    public void getEnclosureStatus(Context context,ResultCallBack callBack) {
        LoadingUtils.init(context).startLoadingDialog();
        Commom(context, "http://api.example/usedCarAnalysis/getAnalysisFileIsMust", callBack);
    }

    public void sendMsg(final Context context, String phoneNum,final ResultCallBack callBack) {
        LoadingUtils.init(context).startLoadingDialog();
        // MessageFormat inserts phoneNum into {0} as-is, without URL encoding, so phoneNum "12345"
        // gives a URL ending in "?phoneNum=12345".
        String url= MessageFormat.format("http://api.example/sysUsers/sendRandomCode?phoneNum={0}",phoneNum);
        new OkHttpRequest.Builder()
                .url(url)
                .jsonContent("")
                .post(new BaseNetCallBack(context) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        callBack.callback(result);
                    }

                    @Override
                    public void onError(Call call, String result) {
                        ToastUtil.showShortToast(context, result);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        ToastUtil.showShortToast(context, e.getMessage());
                    }
                });
    }


    /**
     * Serializes the whole Evaluation entity as the JSON body of a POST; the callback receives the
     * raw analysis response.
     */
    public void postEvaluation(final Context context, Evaluation entity, final ResultCallBack callBack) {
        LoadingUtils.init(context).startLoadingDialog();

        new OkHttpRequest.Builder()
                .url("http://api.example/usedCarAnalysis/getSpecifiedPriceAnalysis")
                .jsonContent(entity)
                .post(new BaseNetCallBack(context) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        // Calls super.onSuccess before forwarding, so BaseNetCallBack's own
                        // success handling runs here and in postImgForVin but not in the other
                        // success handlers of this class.
                        super.onSuccess(call,result);
                        callBack.callback(result);
                    }

                    @Override
                    public void onError(Call call, String result) {
                        ToastUtil.showShortToast(context, result);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        ToastUtil.showShortToast(context, e.getMessage());
                    }
                });
    }

    /**
     * Wraps the Base64 string in a new PostImg so the JSON body is an object with only the
     * driver-card field set; other PostImg fields keep their defaults.
     */
    public void postImgForVin(final Context context, String driverCardBase64, final ResultCallBack callBack) {
        LoadingUtils.init(context).startLoadingDialog();
        PostImg postImg = new PostImg();
        postImg.setDriverCardBase64(driverCardBase64);
        new OkHttpRequest.Builder()
                .url("http://api.example/usedCarAnalysis/identifyDriverCard")
                .jsonContent(postImg)
                .post(new BaseNetCallBack(context) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        super.onSuccess(call,result);
                        callBack.callback(result);
                    }

                    @Override
                    public void onError(Call call, String result) {
                        ToastUtil.showShortToast(context, result);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        ToastUtil.showShortToast(context, e.getMessage());
                    }
                });
    }


    /**
     * Shared parameterless GET for isHavePower, getAreaData and getEnclosureStatus. It does not
     * start the loading dialog, so each caller must start it before calling.
     */
    private void Commom(final Context context, String url, final ResultCallBack callBack) {

        new OkHttpRequest.Builder()
                .url(url)
                .get(new BaseNetCallBack(context) {
                    @Override
                    public void onSuccess(Call call, String result) {
                        callBack.callback(result);
                    }

                    @Override
                    public void onError(Call call, String result) {
                        ToastUtil.showShortToast(context, result);
                    }

                    @Override
                    public void onFailure(Call call, Exception e) {
                        ToastUtil.showShortToast(context, e.getMessage());
                    }
                });

    }


    /**
     * Builds a new list on every call, with 15 entries whose name and value are both the same
     * color label, so the value submitted equals the text shown.
     */
    public ArrayList<CommonTagEntity> getColorData() {
        ArrayList<CommonTagEntity> colorData = new ArrayList<>();
        String[] color = {"米色", "棕色", "金色", "紫色", "巧克力色", "黑色", "蓝色",
                "灰色", "绿色", "红色", "橙色", "白色", "香槟色", "银色", "黄色"};
        for (int i = 0; i < color.length; i++) {
            CommonTagEntity entity = new CommonTagEntity();
            entity.setName(color[i]);
            entity.setValue(color[i]);
            colorData.add(entity);
        }
        return colorData;
    }

    /**
     * Unlike the other builders, the value is the array index rather than the label, giving 12
     * entries with values "0" through "11".
     */
    public ArrayList<CommonTagEntity> getTransferCountData() {
        ArrayList<CommonTagEntity> transferCountData = new ArrayList<>();
        String[] transferCount = {"0次", "1次", "2次", "3次", "4次", "5次", "6次",
                "7次", "8次", "9次", "10次", "10次以上"};
        for (int i = 0; i < transferCount.length; i++) {
            CommonTagEntity entity = new CommonTagEntity();
            entity.setName(transferCount[i]);
            // Worked example: i = 0 gives "0次" → "0", and the last entry "10次以上" at index 11 gives
            // "11", so the open-ended bucket sits one past the 10 count.
            entity.setValue("" + i);
            transferCountData.add(entity);
        }
        return transferCountData;
    }

    /**
     * Four grade labels, with name and value identical, in a new list on every call.
     */
    public ArrayList<CommonTagEntity> getProductQualityData() {
        ArrayList<CommonTagEntity> productQualityData = new ArrayList<>();
        String[] productQuality = {"优", "良", "中", "差"};
        for (int i = 0; i < productQuality.length; i++) {
            CommonTagEntity entity = new CommonTagEntity();
            entity.setName(productQuality[i]);
            entity.setValue(productQuality[i]);
            productQualityData.add(entity);
        }
        return productQualityData;
    }

    /**
     * Checks each field in this fixed order, toasts a message naming the first empty one, and
     * returns false at once. TextUtils.isEmpty treats both null and "" as empty, but
     * whitespace-only strings pass. dto is consulted only when isNeedEnclosure is true.
     */
    public boolean validate(Context context, String vin, String carTypeId, String licenseDate, String cityId, String color,
                            String operator, String operatorPhone, String mileage, String modelName, String appearance,
                            String condition, String manufactureDate, String interior, String transferCount,
                            String verificationCode,UsedCarFileDto dto,boolean isNeedEnclosure) {
        if (TextUtils.isEmpty(vin)) {
            ToastUtil.showShortToast(context, "车架号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(carTypeId)) {
            ToastUtil.showShortToast(context, "车型id不能为空");
            return false;
        }
        if (TextUtils.isEmpty(modelName)) {
            ToastUtil.showShortToast(context, "车型名称不能为空");
            return false;
        }
        if (TextUtils.isEmpty(licenseDate)) {
            ToastUtil.showShortToast(context, "上牌日期不能为空");
            return false;
        }
        if (TextUtils.isEmpty(cityId)) {
            ToastUtil.showShortToast(context, "城市id不能为空");
            return false;
        }
        if (TextUtils.isEmpty(color)) {
            ToastUtil.showShortToast(context, "颜色不能为空");
            return false;
        }
        if (TextUtils.isEmpty(operator)) {
            ToastUtil.showShortToast(context, "操作人不能为空");
            return false;
        }
        if (TextUtils.isEmpty(operatorPhone)) {
            ToastUtil.showShortToast(context, "操作人手机号不能为空");
            return false;
        }
        if (TextUtils.isEmpty(mileage)) {
            ToastUtil.showShortToast(context, "公里数不能为空");
            return false;
        }
        if (TextUtils.isEmpty(appearance)) {
            ToastUtil.showShortToast(context, "车型外观不能为空");
            return false;
        }
        if (TextUtils.isEmpty(condition)) {
            ToastUtil.showShortToast(context, "工况状况不能为空");
            return false;
        }
        if (TextUtils.isEmpty(manufactureDate)) {
            ToastUtil.showShortToast(context, "出厂日期不能为空");
            return false;
        }
        if (TextUtils.isEmpty(interior)) {
            ToastUtil.showShortToast(context, "车内装饰不能为空");
            return false;
        }
        if (TextUtils.isEmpty(transferCount)) {
            ToastUtil.showShortToast(context, "过户次数不能为空");
            return false;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.showShortToast(context, "验证码不能为空");
            return false;
        }
        // When attachments are not required, dto is ignored entirely and may be null.
        if(isNeedEnclosure){
            return validateEnclosure(context,dto);
        }else{
            return true;
        }

    }

    /**
     * A null dto fails first, with its own toast. Each photo or text field is then checked in
     * order, and the method returns true only when all of them are non-empty.
     */
    public boolean validateEnclosure(Context context,UsedCarFileDto dto) {

        if (dto == null) {
            ToastUtil.showShortToast(context, "附件不能为空");
            return false;
        }
        if (TextUtils.isEmpty(dto.getDrivingLicense())) {
            ToastUtil.showShortToast(context, "驾驶证不能为空");
            return false;
        }
        if (TextUtils.isEmpty(dto.getRegistrationPage12())) {
            ToastUtil.showShortToast(context, "登记页1,2页不能为空");
            return false;
        }
        if (TextUtils.isEmpty(dto.getRegistrationPage34())) {
            ToastUtil.showShortToast(context, "登记页3,4页不能为空");
            return false;
        }
        if (TextUtils.isEmpty(dto.getLeftFront45())) {
            ToastUtil.showShortToast(context, "左前45度不能为空");
            return false;
        }
        if (TextUtils.isEmpty(dto.getLeftAAndLeftB())) {
            ToastUtil.showShortToast(context, "左A柱与左B柱不能为空");
            return false;
        }
        if (TextUtils.isEmpty(dto.getLeftC())) {
            ToastUtil.showShortToast(context, "左C柱不能为空");
            return false;
        }
        if (TextUtils.isEmpty(dto.getRightRear45())) {
            ToastUtil.showShortToast(context, "右后45度不能为空");
            return false;
        }
        if (TextUtils.isEmpty(dto.getRightAAndRightB())) {
            ToastUtil.showShortToast(context, "右A柱与右B柱不能为空");
            return false;
        }
        if (TextUtils.isEmpty(dto.getRightC())) {
            ToastUtil.showShortToast(context, "右c柱不能为空");
            return false;
        }
        if (TextUtils.isEmpty(dto.getDashboard())) {
            ToastUtil.showShortToast(context, "仪表盘不能为空");
            return false;
        }
        if (TextUtils.isEmpty(dto.getSeatBelt())) {
            ToastUtil.showShortToast(context, "安全带不能为空");
            return false;
        }
        if (TextUtils.isEmpty(dto.getCenterConsole())) {
            ToastUtil.showShortToast(context, "中控台不能为空");
            return false;
        }
        if (TextUtils.isEmpty(dto.getTrunk())) {
            ToastUtil.showShortToast(context, "后备箱不能为空");
            return false;
        }

        if (TextUtils.isEmpty(dto.getTrunkFloor())) {
            ToastUtil.showShortToast(context, "后备箱底板不能为空");
            return false;
        }
        if (TextUtils.isEmpty(dto.getNameplate())) {
            ToastUtil.showShortToast(context, "铭牌不能为空");
            return false;
        }

        if (TextUtils.isEmpty(dto.getEngineCompartment())) {
            ToastUtil.showShortToast(context, "发动机舱不能为空");
            return false;
        }

        // This is the dto's own VIN, checked separately from the vin argument that validate takes;
        // the two strings are not compared.
        if (TextUtils.isEmpty(dto.getVin())) {
            ToastUtil.showShortToast(context, "车架号不能为空");
            return false;
        }
        // The note field is checked last, so it is reported only after every photo field is
        // filled.
        if (TextUtils.isEmpty(dto.getRemake())) {
            ToastUtil.showShortToast(context, "照片备注不能为空");
            return false;
        }
        return true;
    }
}
