/*
 * Runs the worker's service-information form: it loads the selectable options and the worker's
 * saved choices from the server, prefills the form, lets each field be changed in a chooser
 * screen, and submits the result. getInfoData fills mServiceBean with the option lists, and
 * getServiceInfo or the launching bundle fills serviceBean with saved info. initData merges the
 * two by marking saved ids as checked, then queues an area lookup that onHandlerMessage turns into
 * mAreaBean. Chooser screens start with the REQUST_ codes and return their picks through
 * onActivityResult, which updates the labels and the id strings that loginEdit checks and sends. A
 * successful submit saves a completion flag, opens the main screen, posts an update event and
 * closes this screen.
 */
package com.brivenix.worker.activities.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.MainActivity;
import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.AreaEnity;
import com.brivenix.worker.bean.ChooseAreaBean;
import com.brivenix.worker.bean.ChooseCityBean;
import com.brivenix.worker.bean.ChooseServiceCatBean;
import com.brivenix.worker.bean.ChooseType;
import com.brivenix.worker.bean.ChooseVehicleBean;
import com.brivenix.worker.bean.CusterServiceBean;
import com.brivenix.worker.bean.LoginBean;
import com.brivenix.worker.bean.ServiceBean;
import com.brivenix.worker.contance.EventBusConst;
import com.brivenix.worker.utlis.CallPhone;
import com.dream.life.library.dialog.AlertDialog;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.tool.EventCenter;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;
import com.google.gson.Gson;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MsRegisterAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.ms_register_choose_edit)
    TextView mCityEdit;
    @BindView(R.id.right_btn)
    TextView mRightTv;
    @BindView(R.id.ms_register_select_service_edit)
    TextView mServiceThrEdit;
    @BindView(R.id.ms_register_select_type_edit)
    TextView mTypeEdit;
    @BindView(R.id.ms_register_models_edit)
    TextView mModelEdit;
    @BindView(R.id.ms_register_choose_area_edit)
    TextView mAreaEdit;
    @BindView(R.id.register_service_choose_ser_tv)
    TextView mServiceTv;
    @BindView(R.id.tipLayout)
    TipLayout tipLayout;
    /**
     * Request codes passed to startForResult; onActivityResult switches on them to tell which
     * chooser returned, so each value must stay distinct.
     */
    public static final int REQUST_CHOOSE_CITY_CODE = 1001;//选择城市
    public static final int REQUST_CHOOSE_SERIVCE_CODE = 1002;//选择服务类目
    public static final int REQUST_CHOOSE_TYPE_CODE = 1003;//选择服务类型
    public static final int REQUST_CHOOSE_AERA_CODE = 1004;//选择服务区域
    public static final int REQUST_CHOOSE_BIKE_CODE = 1005;//选择车型
    public static final int REQUST_FUWU_CODE = 1010;//选择完服务返回
    private String TAG ="MsRegisterAty";
    /**
     * Option lists from getInfoData (categories, types, vehicle models). Items get flagged as
     * checked as picks are made, and this object is handed to the chooser screens under
     * "service_key".
     */
    ServiceBean mServiceBean=null;
    /**
     * The worker's saved service info, from the launching bundle or from getServiceInfo; initData
     * copies its fields into the id strings below.
     */
    private CusterServiceBean serviceBean=null;
    AreaEnity cityEntity=null;
    /**
     * True until the first tap on the city field. That first tap, when a city is already shown,
     * opens the notice dialog instead of the chooser.
     */
    boolean isCity=true;
    private String province_id="";//省ID
    private String province_name="";//省名称
    private String city_id="";//城市ID
    private String city_name="";//城市名称
    private String service_cat="";//服务大类ID(多个以逗号隔开)
    private String service_type="";//服务类型ID(多个以逗号隔开)
    private String service_region="";//服务区域ID(多个以逗号隔开)
    /**
     * Once initData or a model pick has run, this holds the Gson JSON array of the chosen vehicle
     * entries, and loginEdit sends it in that form.
     */
    private String vehicle_type="";//配送车型
    /**
     * District id and name, set from the launching bundle or the city chooser. They are copied
     * into cityBean and sent with the edit request, but they are not part of the logged JSON.
     */
    private String region_id="";
    private String region_name="";
    private String accessToken="";
    private ChooseCityBean cityBean=null;
    private ChooseServiceCatBean serivcecat=null;//服务类目
    private ChooseType mTypeBean = null;
    /**
     * District list of the chosen city with check flags. onHandlerMessage builds it on demand, and
     * the area chooser's result replaces it.
     */
    private ChooseAreaBean mAreaBean= null;
    private ChooseVehicleBean mBikeBean = null;
    private AlertDialog dialog =null;

    @Override
    protected void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        switch (msg.what){
            // Sent by initAreaData with the area tree. The tree is walked to the province matching
            // cityBean's province id, then to the city matching its city id; that city's district
            // list gets the ids in service_region checked and is stored in mAreaBean. Nothing
            // happens while cityBean is null, and with no match mAreaBean is left as it was.
            case 0:
                cityEntity= (AreaEnity) msg.obj;
                if(cityEntity != null && cityBean != null){
                    List<AreaEnity.ProvinceBean> province =cityEntity.getProvince();
                    for (int xx=0;xx<(province!= null ? province.size() : 0);xx++){
                        AreaEnity.ProvinceBean provinceBean = province.get(xx);
                        if(provinceBean.getId().equals(cityBean.getmProviceId())){
                            List<AreaEnity.ProvinceBean.SubBeanX> subBeanXes = provinceBean.getSub();
                            for (int kk=0;kk<(subBeanXes!= null ? subBeanXes.size() : 0);kk++){
                                if(subBeanXes.get(kk).getId().equals(cityBean.getmCityId())){
                                    List<AreaEnity.ProvinceBean.SubBeanX.SubBean> subBeen= subBeanXes.get(kk).getSub();
                                    // The flags are set on the list itself, and mAreaBean keeps
                                    // that same list, so the area chooser opens with the saved
                                    // districts ticked.
                                    setChooseId(service_region,subBeen);
                                    if(mAreaBean == null){
                                        mAreaBean=new ChooseAreaBean();
                                    }
                                    mAreaBean.setmSubDatas(subBeen);
                                }
                            }

                        }
                    }
                }

                break;
        }
    }
    /**
     * Splits the comma-joined ids and, for each piece, flags the first district with the same id;
     * for example "12,15" checks the districts whose ids are 12 and 15. Pieces that match nothing
     * are ignored, and flags are only ever set here, never cleared.
     */
    private void setChooseId( String mChooseId,List<AreaEnity.ProvinceBean.SubBeanX.SubBean> subBeen){
        String[] splitId = mChooseId.split(",");
        for (int yk =0;yk<(splitId!=null ? splitId.length : 0);yk++){
            String itemStr = splitId[yk];
            for (int yy=0;yy<(subBeen!=null ? subBeen.size() : 0);yy++){
                if(itemStr.equals(subBeen.get(yy).getId())){
                    subBeen.get(yy).setCheck(true);
                    break;
                }
            }
        }
    }
    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // When the caller supplies saved info under this key, initActivity skips the fetch and
        // initData prefills from it.
        serviceBean  = bundle.getParcelable("service_key");
        region_id = bundle.getString("region_Id_key");
        region_name =  bundle.getString("region_name_key");
    }

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_register;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The right toolbar button is shown as a customer-service button; onClick places a call
        // when it is tapped.
        setTooler(toolbar,"服务信息");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("客服");
        // getInfoData loads the option lists and then calls initData. initData prefills only if
        // serviceBean is already set; else getServiceInfo calls it when the saved info arrives.
        getInfoData();
        if(serviceBean == null) {
            getServiceInfo(Http.token);
        }
    }
    /**
     * Fetches the worker's saved service info. Success stores it, only when parsing gives a
     * non-null bean, and prefills the form through initData once the option lists are there.
     */
    private void getServiceInfo(String token){
        (Http.http.createApi(MasterApi.class).getInfoServ(token))
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        tipLayout.showContent();
                        CusterServiceBean custerServiceBean;
                        if (!CheckUtil.isNull(respone)) {
                            custerServiceBean = JsonUtil.fromJson(respone.toString(), CusterServiceBean.class);
                            if (!CheckUtil.isNull(custerServiceBean)) {
                                serviceBean=custerServiceBean;
                                if(mServiceBean != null) initData();
                            }
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        tipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            //接口调用失败之后
                            activity.showMessage(errorMessage);
                        }
                    }
                }));

    }

    @OnClick({R.id.right_btn,R.id.ms_register_choose_edit,R.id.ms_register_choose_area_edit,
            R.id.ms_register_select_service_edit,R.id.ms_register_select_type_edit,
            R.id.ms_register_models_edit,R.id.register_service_commit_ll_layout,
            R.id.register_yes_phone_layout})
    public void onClick(View view) {
        // A fresh Bundle is made for each tap; only the chooser cases fill it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.right_btn:
                CallPhone.call(activity, "000-00000000");
                break;
            // While isCity is true and a city is already shown, the first tap opens the notice
            // dialog, whose button then opens the city chooser. Clearing isCity sends later taps
            // straight to the chooser. With an empty field the chooser opens at once.
            case R.id.ms_register_choose_edit://选择城市
                String mCityStr = mCityEdit.getText().toString().trim();
                if(!CheckUtil.isNull(mCityStr) && isCity) {
                    isCity=false;
                    onShowDialog(activity);
                    break;
                }else{
                    startForResult(null, REQUST_CHOOSE_CITY_CODE, MsChooseCityAty.class);
                }
                break;
            // A city is required because the district list is looked up by cityBean's ids. When
            // mAreaBean has not been built yet, this tap only runs the lookup; the chooser opens
            // on a later tap once mAreaBean exists.
            case R.id.ms_register_choose_area_edit://选择服务区域
                if(cityBean == null) {
                    ToastUtil.showShortToast(activity,"请选择所在城市");
                    return;
                }
                if(mAreaBean == null){
                    initAreaData();
                }else {
                    bundle.putParcelable("area_key", mAreaBean);
                    startForResult(bundle, REQUST_CHOOSE_AERA_CODE, MsChooseAreaAty.class);
                }
                break;
            case R.id.ms_register_select_service_edit://选择服务
                // An is_pass of 1 locks the categories. Without saved info the tap refetches that
                // info instead of opening the chooser.
                if(serviceBean != null) {
                    if (serviceBean.getIs_pass() == 1) {
                        ToastUtil.showShortToast(activity, "服务类目不可修改");
                        return;
                    }
                    bundle.putParcelable("service_key", mServiceBean);
                    startForResult(bundle, REQUST_CHOOSE_SERIVCE_CODE, MsServiceAty.class);
                }else{
                    if(serviceBean==null) {
                        getServiceInfo(Http.token);
                    }
                }
                break;
            // The type and model choosers get the same option object; each returns its picks under
            // its own key in onActivityResult.
            case R.id.ms_register_select_type_edit://选择服务类型
                bundle.putParcelable("service_key", mServiceBean);
                startForResult(bundle,REQUST_CHOOSE_TYPE_CODE, MsChooseTypeAty.class);
                break;
            case R.id.ms_register_models_edit://选择配送车型
                bundle.putParcelable("service_key", mServiceBean);
                startForResult(bundle,REQUST_CHOOSE_BIKE_CODE, MsModelsBikeTypeAty.class);
                break;
            // This screen's result only switches the label to the "selected" text; nothing is
            // stored here.
            case R.id.register_service_commit_ll_layout:
                startForResult(null, REQUST_FUWU_CODE, ServiceCommitAty.class);
                break;
            case R.id.register_yes_phone_layout:
                loginEdit();
                break;
        }
    }
    /**
     * Loads the area tree through CallPhone.getAreaEnity and sends it to mHandler as what 0, so
     * the matching against cityBean is done by onHandlerMessage rather than here.
     */
    private void initAreaData(){
        AreaEnity cityEntity= CallPhone.getAreaEnity(activity);
        mHandler.sendMessage(mHandler.obtainMessage(0,cityEntity));
    }

    /**
     * Loads the selectable options into mServiceBean and then runs initData. A failed or empty
     * reply leaves mServiceBean null, which keeps getServiceInfo from calling initData.
     */
    private void getInfoData() {
        token = Http.token;
        (Http.http.createApi(MasterApi.class).getInfosetVall(token))
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        ServiceBean  serviceBean;
                        if (!CheckUtil.isNull(respone)) {
                            serviceBean = JsonUtil.fromJson(respone.toString(), ServiceBean.class);
                            if(!CheckUtil.isNull(serviceBean)) {
                                mServiceBean = serviceBean;
                                initData();
                            }
                        }
                    }
                    @Override
                    public void fail(Object errorMessage) {
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }

    /**
     * Merges saved info into the form, all guarded by serviceBean being non-null. Each saved field
     * that is present overwrites the matching id string and label, and absent fields keep their
     * current values. It also reads mServiceBean, and both callers run it only after mServiceBean
     * is set.
     */
    private void  initData() {
        if (!CheckUtil.isNull(serviceBean)) {
            if(!CheckUtil.isNull(serviceBean.getProvince_id()))
            province_id =String.valueOf(serviceBean.getProvince_id());
            if(!CheckUtil.isNull(serviceBean.getProvince_name()))
            province_name = serviceBean.getProvince_name();
            if(!CheckUtil.isNull(serviceBean.getCity_id()))
            city_id = String.valueOf(serviceBean.getCity_id());
            // cityBean is built only when a city name is saved. Without it the area field won't
            // open and onHandlerMessage does nothing.
            if(!CheckUtil.isNull(serviceBean.getCity_name())) {
                city_name = serviceBean.getCity_name();
                cityBean= new ChooseCityBean();
                cityBean.setmCityId(city_id);
                cityBean.setmCity(city_name);
                cityBean.setmProvice(province_name);
                cityBean.setmProviceId(province_id);
                cityBean.setQuId(region_id);
                cityBean.setQuName(region_name);
            }
            // Shown as province/city/district, with the district taken from region_name.
            if(!CheckUtil.isNull(serviceBean.getProvince_name()) && !CheckUtil.isNull(serviceBean.getCity_name()))
            mCityEdit.setText(province_name+"/"+city_name+"/"+region_name);

            // The saved name lists are comma-joined, and the labels show them with slashes, so
            // "A,B" becomes "A/B".
            if(!CheckUtil.isNull(serviceBean.getService_cat())){
                String slashStr = serviceBean.getService_cat().replace(",","/");
                mServiceThrEdit.setText(slashStr);
            }

            if(!CheckUtil.isNull(serviceBean.getService_type())){
                String mTypeXieStr = serviceBean.getService_type().replace(",","/");
                mTypeEdit.setText(mTypeXieStr);
            }

            if(!CheckUtil.isNull(serviceBean.getService_region())){
                String mXieStr = serviceBean.getService_region().replace(",","/");
                // Cut to the first 20 characters with no ellipsis, unlike the 15-character cut
                // with "..." in onActivityResult.
                if(mXieStr.length()>20){
                    mAreaEdit.setText(mXieStr.substring(0,20));
                }else{
                    mAreaEdit.setText(mXieStr);
                }
            }

            if(!CheckUtil.isNull(serviceBean.getVehicle_type())){
                String mModerXie = serviceBean.getVehicle_type().replace(",","/");
                mModelEdit.setText(mModerXie);
            }
            // These id strings are what loginEdit checks and submits; the labels above are only
            // for display.
            if( !CheckUtil.isNull(serviceBean.getServcat_id()))
            service_cat = serviceBean.getServcat_id();
            if( !CheckUtil.isNull(serviceBean.getServtype_id()))
            service_type = serviceBean.getServtype_id();
            if(!CheckUtil.isNull(serviceBean.getRegion_id()))
            service_region = serviceBean.getRegion_id();
            if(!CheckUtil.isNull(serviceBean.getVehitype_id()))
            vehicle_type = serviceBean.getVehitype_id();

            // Ticks the option items whose ids appear in the saved comma-joined ids, so the
            // choosers open with the saved picks; for example servcat_id "2,5" checks categories 2
            // and 5.
            String serCatId = serviceBean.getServcat_id();
            String[] spcatId = CheckUtil.isNull(serCatId) ? null : serCatId.split(",");
            List<ServiceBean.ServiceCatBean> service_cat = mServiceBean.getService_cat();
            for(int k=0;k<(spcatId!=null ? spcatId.length : 0);k++){
                setCheckCatData(spcatId[k],service_cat);
            }
            mServiceBean.setService_cat(service_cat);
            String serType = serviceBean.getServtype_id();
            String[] split = CheckUtil.isNull(serType) ? null : serType.split(",");
            List<ServiceBean.ServiceTypeBean> service_type = mServiceBean.getService_type();
            for(int k=0;k<(split!=null ? split.length : 0);k++){
                setCheckTypeData(split[k],service_type);
            }
            mServiceBean.setService_type(service_type);

            // vehicle_type is replaced here by the Gson JSON of the saved vehicle entries,
            // overriding the id string set just above; this JSON is what loginEdit sends.
            Gson gson = new Gson();
            vehicle_type = gson.toJson(serviceBean.getVehicle_data());
            List<CusterServiceBean.VehicleDataBean> vehicle_data = serviceBean.getVehicle_data();
            List<ServiceBean.VehicleTypeBean> vehicleType = mServiceBean.getVehicle_type();
            // Vehicles are matched by name rather than id, and the saved count is copied onto the
            // matching option.
            for (int yy=0;yy<(vehicle_data!=null ? vehicle_data.size() : 0);yy++){
                setVehicleTypeData(vehicle_data.get(yy),vehicleType);
            }
            mServiceBean.setVehicle_type(vehicleType);
            if(!CheckUtil.isNull(serviceBean.getVehicle_data()))
                mServiceTv.setText("已经选择");
            else
                mServiceTv.setText("未选择");

            // Runs last so that cityBean and service_region are already set when the area lookup
            // ticks the saved districts.
            initAreaData();
        }
    }

    /**
     * Flags the first category whose id, compared as text, equals the given id, then stops; an id
     * with no match changes nothing.
     */
    private void setCheckCatData(String id,List<ServiceBean.ServiceCatBean> service_cat){
        for (int k = 0; k < service_cat.size(); k++) {
            if (String.valueOf(service_cat.get(k).getId()).equals(id)) {
                service_cat.get(k).setCheck(true);
                break;
            }
        }
    }
    /**
     * Same matching as setCheckCatData, applied to service types through setIscheck.
     */
    private void setCheckTypeData(String id,List<ServiceBean.ServiceTypeBean> service_type){
        for (int k = 0; k < service_type.size(); k++) {
            if (String.valueOf(service_type.get(k).getId()).equals(id)) {
                service_type.get(k).setIscheck(true);
                break;
            }
        }
    }
    /**
     * Flags the first model with the same name and copies the saved number onto it; later models
     * with that name are left alone.
     */
    private void setVehicleTypeData(CusterServiceBean.VehicleDataBean vehicleDataBean,List<ServiceBean.VehicleTypeBean> vehicleType){
        for (int k = 0; k < vehicleType.size(); k++) {
            if (vehicleDataBean.getName().equals(vehicleType.get(k).getName())) {
                vehicleType.get(k).setCheck(true);
                vehicleType.get(k).setNumber(vehicleDataBean.getNumber());
                break;
            }
        }
    }

    /**
     * Checks city, category, type, region and model in that order; the first empty one shows a
     * toast and stops the submit.
     */
    private void loginEdit() {
        accessToken =Http.token;

        if(CheckUtil.isNull(city_id) || city_id.equals("")){
            ToastUtil.showShortToast(activity, "请选择城市");
            return ;
        }
        if(service_cat.equals("") || CheckUtil.isNull(service_cat)){
            ToastUtil.showShortToast(activity, "请选择服务类目");
            return ;
        }else if(service_type.equals("") || CheckUtil.isNull(service_type)){
            ToastUtil.showShortToast(activity, "请选择服务类型");
            return ;
        }else if(service_region.equals("") || CheckUtil.isNull(service_region)){
            ToastUtil.showShortToast(activity, "请选择服务区域");
            return ;
        }else if(vehicle_type.equals("") || CheckUtil.isNull(vehicle_type)){
            ToastUtil.showShortToast(activity, "请选择配送车型");
            return ;
        }

        // This JSON is only logged. The request sends the same values as separate arguments, plus
        // region_id and region_name.
        JSONObject jsb = new JSONObject();
        try {
            jsb.put("province_id", province_id);
            jsb.put("province_name", province_name);
            jsb.put("city_id", city_id);
            jsb.put("city_name", city_name);
            jsb.put("service_cat", service_cat);
            jsb.put("service_type", service_type);
            jsb.put("service_region", service_region);
            jsb.put("vehicle_type", vehicle_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.e( "-----JSONException------"+jsb.toString());
        // The loading overlay covers the screen until either callback calls showContent.
        tipLayout.showLoadingTransparent();
        (Http.http.createApi(MasterApi.class).getEditServ(province_id,province_name, city_id, city_name,region_id,region_name,
                service_cat, service_type, service_region, vehicle_type, accessToken))
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        tipLayout.showContent();
                        LoginBean loginBean ;
                        if (!CheckUtil.isNull(respone)) {
                            loginBean = JsonUtil.fromJson(respone.toString(), LoginBean.class);
                            if (!CheckUtil.isNull(loginBean)) {
                                // The flag is saved before MainActivity starts; the update event
                                // is then posted and this screen closes.
                                Hawk.put("perfect_service_key",true);
                                startActivity(null, MainActivity.class);
                                EventBus.getDefault().post(new EventCenter<>(EventBusConst.UPDATE_CHOOSE_CODE));
                                finish();
                            }
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        tipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            //接口调用失败之后
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }
    /**
     * Keeps only the checked vehicle entries, in list order; a null list gives an empty list,
     * which Gson writes as an empty JSON array.
     */
    private List<ServiceBean.VehicleTypeBean> getChooseVeTypeId(List<ServiceBean.VehicleTypeBean> vehicleTypeBeen) {
        List<ServiceBean.VehicleTypeBean> vehicles = new ArrayList<ServiceBean.VehicleTypeBean>();
        if (!CheckUtil.isNull(vehicleTypeBeen)) {
            for (int k = 0; k < vehicleTypeBeen.size(); k++) {
                if (vehicleTypeBeen.get(k).isCheck()) {
                    vehicles.add(vehicleTypeBeen.get(k));
                }
            }
        }
        return vehicles;
    }
    /**
     * Only RESULT_OK with data is handled. Each chooser must return its picks in a Bundle extra
     * named "result", under the per-chooser key read below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getBundleExtra("result");
            if (!CheckUtil.isNull(bundle)) {
                switch (requestCode) {
                    // A new city resets the district choice: the label and service_region are
                    // cleared and the old district flags are unset. If an area list existed, it is
                    // rebuilt for the new city; otherwise it is built on the next tap of the area
                    // field.
                    case REQUST_CHOOSE_CITY_CODE:
                        cityBean = bundle.getParcelable("choose_city");
                        if (!CheckUtil.isNull(cityBean)) {
                            province_id=cityBean.getmProviceId();
                            province_name=cityBean.getmProvice();
                            city_name=cityBean.getmCity();
                            city_id=cityBean.getmCityId();
                            region_name=cityBean.getQuName();
                            region_id=cityBean.getQuId();
                            mCityEdit.setText(cityBean.getmProvice() + "/" + cityBean.getmCity() + "/" + cityBean.getQuName());
                            //更新选择服务区域数据
                            mAreaEdit.setText("");
                            service_region="";
                            if(mAreaBean != null) {
                                List<AreaEnity.ProvinceBean.SubBeanX.SubBean> mSubDatas = mAreaBean.getmSubDatas();
                                for (int kk = 0; kk < (mSubDatas != null ? mSubDatas.size() : 0); kk++) {
                                    mSubDatas.get(kk).setCheck(false);
                                }
                                initAreaData();
                            }
                        }
                        break;
                    // The label shows the checked names. Past 15 characters the text is cut and
                    // "..." added before commas become slashes, so "Cleaning,Moving,Repair" shows
                    // as "Cleaning/Moving...". The ids for submitting come from the full list, not
                    // from the label.
                    case REQUST_CHOOSE_SERIVCE_CODE:
                        serivcecat = bundle.getParcelable("serivce_cat");
                        if (!CheckUtil.isNull(serivcecat) && !CheckUtil.isNull(serivcecat.getMsServiceEnities())) {
                            String catBuffer = getServiceCatBuffer(serivcecat.getMsServiceEnities());
                            if(catBuffer.length()>15) catBuffer = catBuffer.substring(0,15)+"...";

                            String mXieStr = catBuffer.replace(",","/");
                            mServiceThrEdit.setText(mXieStr);
                            service_cat = getChooseCatId(serivcecat.getMsServiceEnities());
                            mServiceBean.setService_cat(serivcecat.getMsServiceEnities());

                        }
                        break;
                    // Same label and id handling as the category case, for service types; the
                    // returned list also replaces the types in mServiceBean.
                    case REQUST_CHOOSE_TYPE_CODE:
                        mTypeBean= bundle.getParcelable("service_type");
                        if (!CheckUtil.isNull(mTypeBean)) {
                            String typeBuffer = getServiceTypeBuffer(mTypeBean.getmTypeData());
                            if(typeBuffer.length()>15) typeBuffer = typeBuffer.substring(0,15)+"...";

                            String mTypeStr = typeBuffer.replace(",","/");
                            mTypeEdit.setText(mTypeStr);
                            service_type=getChooseTypeId(mTypeBean.getmTypeData());
                            mServiceBean.setService_type(mTypeBean.getmTypeData());
                        }
                        break;
                    // The returned list replaces mAreaBean, so the next opening of the area
                    // chooser shows these picks.
                    case REQUST_CHOOSE_AERA_CODE://选择服务区域
                        mAreaBean= bundle.getParcelable("service_area_key");
                        if (!CheckUtil.isNull(mAreaBean)) {
                            String areaBuffer = getServieAreaBuffer(mAreaBean.getmSubDatas());
                            if(areaBuffer.length()>15) areaBuffer = areaBuffer.substring(0,15)+"...";
                            String mXieAreStr = areaBuffer.replace(",","/");
                            mAreaEdit.setText(mXieAreStr);
                            service_region = getChooseAreaId(mAreaBean.getmSubDatas());
                        }
                        break;
                    // vehicle_type becomes the Gson JSON of only the checked models, the same form
                    // initData produces.
                    case REQUST_CHOOSE_BIKE_CODE:
                        mBikeBean= bundle.getParcelable("service_bike_key");
                        if(!CheckUtil.isNull(mBikeBean)) {
                            String bikeBuffer = getServieBikeBuffer(mBikeBean.getmVeicleData());
                            if(bikeBuffer.length()>15) bikeBuffer = bikeBuffer.substring(0,15)+"...";
                            String mBikeXie = bikeBuffer.replace(",","/");
                            mModelEdit.setText(mBikeXie);
                            Gson vehicleGson = new Gson();
                            vehicle_type = vehicleGson.toJson(getChooseVeTypeId(mBikeBean.getmVeicleData()));
                            mServiceBean.setVehicle_type(mBikeBean.getmVeicleData());
                        }
                        break;
                    case REQUST_FUWU_CODE:
                        mServiceTv.setText("已经选择");
                        break;
                }
            }
        }

    }

    /**
     * Joins the ids of checked items with commas and drops the last comma; for example checked ids
     * 3 and 7 give "3,7", and no checked item gives an empty string.
     */
    private String  getChooseCatId(List<ServiceBean.ServiceCatBean>  mChooseData){
        StringBuffer mChooseBuffer = new StringBuffer();
        if(!CheckUtil.isNull(mChooseData)) {
            for (int k = 0; k < mChooseData.size(); k++) {
                if (mChooseData.get(k).isCheck()) {
                    mChooseBuffer.append(mChooseData.get(k).getId() + ",");
                }
            }
        }
        // 去掉末尾的逗号
        return mChooseBuffer.length() > 0 ? mChooseBuffer.substring(0,mChooseBuffer.toString().length()-1) : "";
    }

    /**
     * Same joining as getChooseCatId, for service types, reading their ischeck flag.
     */
    private String getChooseTypeId(List<ServiceBean.ServiceTypeBean>  mChooseData){
        StringBuffer mChooseBuffer = new StringBuffer("");
        if(!CheckUtil.isNull(mChooseData)) {
            for (int k = 0; k < mChooseData.size(); k++) {
                if (mChooseData.get(k).ischeck()) {
                    mChooseBuffer.append(mChooseData.get(k).getId() + ",");
                }
            }
        }
        return mChooseBuffer.length() > 0 ? mChooseBuffer.substring(0,mChooseBuffer.toString().length()-1) : "";
    }
    /**
     * Same joining as getChooseCatId, for districts; the result becomes service_region.
     */
    private String getChooseAreaId(List<AreaEnity.ProvinceBean.SubBeanX.SubBean>  subBeen){
        StringBuffer mChooseBuffer = new StringBuffer("");
        if(!CheckUtil.isNull(subBeen)) {
            for (int k = 0; k < subBeen.size(); k++) {
                if (subBeen.get(k).isCheck()) {
                    mChooseBuffer.append(subBeen.get(k).getId() + ",");
                }
            }
        }
        return mChooseBuffer.length() > 0 ? mChooseBuffer.substring(0,mChooseBuffer.toString().length()-1) : "";
    }
    /**
     * Same joining as the id helpers but with names, used for labels; onActivityResult then turns
     * commas into slashes.
     */
    private String getServiceCatBuffer(List<ServiceBean.ServiceCatBean>  mChooseData){
        StringBuffer mChooseBuffer = new StringBuffer("");
        if(!CheckUtil.isNull(mChooseData)) {
            for (int k = 0; k < mChooseData.size(); k++) {
                if (mChooseData.get(k).isCheck()) {
                    mChooseBuffer.append(mChooseData.get(k).getName()+",");
                }
            }
        }
        return mChooseBuffer.length() > 0 ? mChooseBuffer.substring(0,mChooseBuffer.toString().length()-1) : "";
    }
    /**
     * Name joining for service types, used for the type label.
     */
    private String getServiceTypeBuffer(List<ServiceBean.ServiceTypeBean> mChooseData){
        StringBuffer mChooseBuffer = new StringBuffer("");
        if(!CheckUtil.isNull(mChooseData)) {
            for (int k = 0; k < mChooseData.size(); k++) {
                if (mChooseData.get(k).ischeck()) {
                    mChooseBuffer.append(mChooseData.get(k).getName()+",");
                }
            }
        }
        return mChooseBuffer.length() > 0 ? mChooseBuffer.substring(0,mChooseBuffer.toString().length()-1) : "";
    }
    /**
     * Name joining for districts, used for the area label.
     */
    private String getServieAreaBuffer(List<AreaEnity.ProvinceBean.SubBeanX.SubBean> mChooseData){
        StringBuffer mChooseBuffer = new StringBuffer("");
        if(!CheckUtil.isNull(mChooseData)) {
            for (int k = 0; k < mChooseData.size(); k++) {
                if (mChooseData.get(k).isCheck()) {
                    mChooseBuffer.append(mChooseData.get(k).getName()+",");
                }
            }
        }
        return mChooseBuffer.length() > 0 ? mChooseBuffer.substring(0,mChooseBuffer.toString().length()-1) : "";
    }
    /**
     * Name joining for vehicle models, used for the model label.
     */
    private String getServieBikeBuffer(List<ServiceBean.VehicleTypeBean> mChooseData){
        StringBuffer mChooseBuffer = new StringBuffer("");
        if(!CheckUtil.isNull(mChooseData)) {
            for (int k = 0; k < mChooseData.size(); k++) {
                if (mChooseData.get(k).isCheck()) {
                    mChooseBuffer.append(mChooseData.get(k).getName()+",");
                }
            }
        }
        return mChooseBuffer.length() > 0 ? mChooseBuffer.substring(0,mChooseBuffer.toString().length()-1) : "";
    }
    /**
     * Shows a centered, full-width, cancelable dialog. Its button dismisses the dialog and opens
     * the city chooser, so the city can still be changed after the notice.
     */
    private void onShowDialog(BaseActivity activity) {
        dialog = new  AlertDialog.Builder(activity,R.style.activity_show_dialog_style)
                .setContentView(R.layout.dialog_ms_service_detalis)
                .setOnClickListener(R.id.dialog_ms_service_detalis_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startForResult(null, REQUST_CHOOSE_CITY_CODE, MsChooseCityAty.class);
                    }
                })
                .setCancelable(true)
                .setGrity(Gravity.CENTER)
                .fullWidth()
                .show();
    }
}
