/*
 * Screen for filling in a new certification application: the user picks an application type and an
 * invoice type, enters buyer or personal contact details, picks a province, city and county, and
 * attaches licence photos, then submits through the presenter. The region data is parsed from an
 * asset JSON file when the view is built. It fills three parallel lists that feed a three-level
 * picker. Each photo grid reports its tag to choose(), which stores it in mCurrentClick; the
 * picked image is then compressed, uploaded, and the returned URL is filed under that tag by
 * addPicUrl. Submitting checks the fields that mCurApplyType requires, sends the joined URL lists
 * to createAuth, and on success broadcasts "update_auth" and opens MyAuthActivity.
 */
package com.example.yao12345.mvp.ui.activity.auth;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.AssetsUtils;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.example.mvplibrary.adapter.GridPhotoAdapter;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.gson_util.gsonBuilderUtils.TypeToken;
import com.example.mvplibrary.utils.image_utils.FilePathUtil;
import com.example.mvplibrary.utils.image_utils.matisse.GifSizeFilter;
import com.example.mvplibrary.utils.image_utils.matisse.Glide4Engine;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.mvplibrary.view.recyclerview.NoScrollGridView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.ProvinceBean;
import com.example.yao12345.mvp.presenter.contact.AuthCreateContact;
import com.example.yao12345.mvp.presenter.presenter.AuthCreatePresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.activity.my.MyAuthActivity;
import com.example.yao12345.mvp.utils.JsonUtil;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 创建新的认证信息
 */
public class AuthCreateActivity extends BaseActivity<AuthCreateContact.presenter> implements AuthCreateContact.view, View.OnClickListener, GridPhotoAdapter.ChooseCallBack {

    /**
     * Launches only when FastClick.isFastClick() returns true, so repeated taps do not stack
     * several copies of this screen. NEW_TASK lets a context that is not an activity start it.
     * CLEAR_TOP removes any activities above an existing instance in the task.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, AuthCreateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Built at field initialisation with this activity. selectImage uses it to request the camera
     * and storage permissions together before opening the picker.
     */
    private final RxPermissions rxPermissions = new RxPermissions(this);
    private static final int REQUEST_PHOTOGRAPH = 1; // 选择图片请求码

    /**
     * -1 means nothing is chosen; 0 is drugstore, 1 personal, 2 clinic, 3 individual business,
     * matching the cases in updateType and the checks in onClick. The same value is used as the
     * child index to highlight in the type dialog's ll_content.
     */
    private int mCurApplyType = -1; // 当前选择的申请类型

    /**
     * -1 means nothing is chosen, 1 is an ordinary invoice and 2 a special VAT invoice, as set by
     * chooseDialogBillType. It also serves as the child index that chooseDialogTextView highlights
     * in the invoice dialog.
     */
    private int mCurBillType = -1; // 当前选择的发票类型

    private TextView tv_step1, tv_step1_tips; // 申请步骤1，2，3
    private TextView tv_step2, tv_step2_tips;
    private TextView tv_step3, tv_step3_tips;
    private NestLinearLayout ll_merchant_auth_tips;
    private TextView tv_merchant_auth_tips; // 商家认证提示
    private LinearLayout ll_apply_type; // 申请类型选择，药房、个人，诊所，个体户
    private TextView tv_apply_type;
    private LinearLayout ll_person_bill_type; // 个人发票类型
    private TextView tv_person_bill_type;
    private LinearLayout ll_other_bill_type; // 其他类型发票类型，仅在非个人申请时显示
    private TextView tv_other_bill_type;
    private LinearLayout ll_buyer_mobile;
    private EditText et_buyer_mobile;
    private LinearLayout ll_buyer_name;
    private EditText et_buyer_name;
    private LinearLayout ll_other_salesman_mobile; // 业务员电话，仅在非个人申请时显示
    private EditText et_other_salesman_mobile;

    private NestLinearLayout ll_person_contact;
    private EditText et_name;
    private LinearLayout ll_area;
    private TextView tv_area;
    private EditText et_address;
    private EditText et_mobile;
    private NestLinearLayout ll_person_salesman_mobile;
    private EditText et_person_salesman_mobile;

    private NestLinearLayout ll_qualification; // 资格证书单独一个框，为了个人申请时隐藏

    private LinearLayout ll_business_license; // 营业执照许可证，药房、个体户必填
    private TextView tv_business_license_title;
    private NoScrollGridView gv_business_license;
    private LinearLayout ll_food_limit; // 食品经营许可证，仅在个体户时显示，必填
    private NoScrollGridView gv_food_limit;
    private LinearLayout ll_yao_limit; // 药品经营许可证，仅在药房时显示，必填
    private NoScrollGridView gv_yao_limit;
    private LinearLayout ll_medical_establishment; // 医疗机构许可证，仅在诊所时显示，必填
    private NoScrollGridView gv_medical_establishment;
    private LinearLayout ll_cai_gou; // 采招产品购销合同
    private NoScrollGridView gv_cai_gou;
    private LinearLayout ll_cai_gou_identify; // 采购人身份证或采招购货委托书
    private NoScrollGridView gv_cai_gou_identify;
    private LinearLayout ll_other; // 其他图片的上传，不必填
    private NoScrollGridView gv_other;
    private TextView tv_upload;

    private GridPhotoAdapter mBusinessLicenseAdapter; // 营业执照
    private GridPhotoAdapter mFoodLimitAdapter; // 食品经营许可证
    private GridPhotoAdapter mYaoAdapter;
    private GridPhotoAdapter mMedicalEstablishmentAdapter;
    private GridPhotoAdapter mCaiGouAdapter;
    private GridPhotoAdapter mCaiGouIdentifyAdapter;
    private GridPhotoAdapter mOtherAdapter;
    /**
     * Values match the adapter tags set in initGridViewAdapter (0 to 5, and 7) and the cases in
     * addPicUrl. It is read only when an upload or returned value arrives, so it holds whichever
     * grid called choose or reset most recently.
     */
    private int mCurrentClick = 0; //记录当前点击的是哪个list

    /**
     * Each list holds the image URLs for one grid and is handed to its adapter through update().
     * Later changes are made in place, followed by notifyDataSetChanged on the matching adapter.
     * onClick joins the lists with AssistUtils.listToString when it submits.
     */
    private List<String> mUpPathBusinessLicenses = new ArrayList<>();
    private List<String> mUpPathFoodLimit = new ArrayList<>();
    private List<String> mUpPathYao = new ArrayList<>();
    private List<String> mUpPathMedicalEstablish = new ArrayList<>();
    private List<String> mUpPathCaiGou = new ArrayList<>();
    private List<String> mUpPathCaiGouIdentify = new ArrayList<>();
    private List<String> mUpPathOther = new ArrayList<>();

    /**
     * Set true at the end of initAreaData and cleared in onDestroy. showPickerView refuses to open
     * while it is false.
     */
    private boolean mHasLoaded; //是否已经加载过了

    // 解析的省市区数据
    private List<ProvinceBean> mOptions1Items = new ArrayList<>();
    /**
     * The three lists are index-aligned: mOptions2Items.get(p) is the city list of province p, and
     * mOptions3Items.get(p).get(c) is the area list of city c in that province. The picker's
     * selected indexes are read back through the same positions.
     */
    private List<List<ProvinceBean.CityBean>> mOptions2Items = new ArrayList<>();
    private List<List<List<ProvinceBean.CityBean.AreaBean>>> mOptions3Items = new ArrayList<>();

    /**
     * The ids and names of the region last picked in showPickerView. The names start as empty
     * strings, so getDefaultCity's equals calls and getArea's concatenation work before any pick.
     * The ids stay null until then, and only the names are passed to createAuth.
     */
    private String mProvinceId;
    private String mCityId;
    private String mCountyId;
    private String mProvinceName = "";
    private String mCityName = "";
    private String mCountyName = "";


    /**
     * View callback for a session that is not logged in; it sends the user to the login screen.
     */
    @Override
    public void unLogin() {
        LoginActivity.start(this);
    }

    /**
     * Empties the region lists and clears the loaded flag before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        mOptions1Items.clear();
        mOptions2Items.clear();
        mOptions3Items.clear();
        mHasLoaded = false;
        super.onDestroy();
    }

    /**
     * The presenter made here is the one that onClick and luban use for createAuth and
     * upLoadImage.
     */
    @Override
    public AuthCreateContact.presenter initPresenter() {
        return new AuthCreatePresenter(this);
    }


    /**
     * The order matters. initData loads the region data before anything else. findView must run
     * before initGridViewAdapter and updateType, because both use the view fields. updateType(-1)
     * then hides every type-specific section and blanks the type label.
     */
    @Override
    protected void initView() {
        initData();
        findView();
        initGridViewAdapter();
        updateType(mCurApplyType);
    }

    /**
     * Reads area.json from assets and parses it into a List<ProvinceBean> on the calling thread
     * during initView, then builds the picker lists from it.
     */
    private void initData() {
        List<ProvinceBean> provinceBeans = JsonUtil.fromJson(AssetsUtils.getOriginalFundData(mContext, "area.json"), new TypeToken<List<ProvinceBean>>() {
        }.getType());

        initAreaData(provinceBeans);
    }

    /**
     * Expects a non-null list. It becomes mOptions1Items directly. For each province, the city
     * list is appended to mOptions2Items and a list of each city's area list to mOptions3Items.
     * For example, a province with two cities holding 3 and 5 areas gives a level-2 entry of size
     * 2 and a level-3 entry of [3 areas, 5 areas].
     */
    private void initAreaData(List<ProvinceBean> provinceBeans) {
        this.mOptions1Items = provinceBeans;
        for (ProvinceBean pro : provinceBeans) {
            List<ProvinceBean.CityBean> cityList = pro.getData();
            List<List<ProvinceBean.CityBean.AreaBean>> cityList1 = new ArrayList<>();
            for (ProvinceBean.CityBean cityBean : cityList) {
                List<ProvinceBean.CityBean.AreaBean> areaList1 = cityBean.getList();
                cityList1.add(areaList1);
            }
            mOptions2Items.add(cityList);
            mOptions3Items.add(cityList1);
        }
        mHasLoaded = true;
    }

    /**
     * Binds every view with casts, so each id must exist in activity_auth_create with a compatible
     * type. Only the five clickable views listed at the end get this activity as their listener,
     * and onClick dispatches on their ids.
     */
    private void findView() {
        tv_step1 = (TextView) findViewById(R.id.tv_step1);
        tv_step1_tips = (TextView) findViewById(R.id.tv_step1_tips);
        tv_step2 = (TextView) findViewById(R.id.tv_step2);
        tv_step2_tips = (TextView) findViewById(R.id.tv_step2_tips);
        tv_step3 = (TextView) findViewById(R.id.tv_step3);
        tv_step3_tips = (TextView) findViewById(R.id.tv_step3_tips);

        ll_merchant_auth_tips = (NestLinearLayout) findViewById(R.id.ll_merchant_auth_tips);
        tv_merchant_auth_tips = (TextView) findViewById(R.id.tv_merchant_auth_tips);

        ll_apply_type = (LinearLayout) findViewById(R.id.ll_apply_type);
        tv_apply_type = (TextView) findViewById(R.id.tv_apply_type);

        ll_person_bill_type = (LinearLayout) findViewById(R.id.ll_person_bill_type);
        tv_person_bill_type = (TextView) findViewById(R.id.tv_person_bill_type);
        ll_other_bill_type = (LinearLayout) findViewById(R.id.ll_other_bill_type);
        tv_other_bill_type = (TextView) findViewById(R.id.tv_other_bill_type);
        ll_buyer_mobile = (LinearLayout) findViewById(R.id.ll_buyer_mobile);
        et_buyer_mobile = (EditText) findViewById(R.id.et_buyer_mobile);
        ll_buyer_name = (LinearLayout) findViewById(R.id.ll_buyer_name);
        et_buyer_name = (EditText) findViewById(R.id.et_buyer_name);
        ll_other_salesman_mobile = (LinearLayout) findViewById(R.id.ll_other_salesman_mobile);
        et_other_salesman_mobile = (EditText) findViewById(R.id.et_other_salesman_mobile);

        ll_person_contact = (NestLinearLayout) findViewById(R.id.ll_person_contact);
        et_name = (EditText) findViewById(R.id.et_name);
        ll_area = (LinearLayout) findViewById(R.id.ll_area);
        tv_area = (TextView) findViewById(R.id.tv_area);
        et_address = (EditText) findViewById(R.id.et_address);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        ll_person_salesman_mobile = (NestLinearLayout) findViewById(R.id.ll_person_salesman_mobile);
        et_person_salesman_mobile = (EditText) findViewById(R.id.et_person_salesman_mobile);

        ll_qualification = (NestLinearLayout) findViewById(R.id.ll_qualification);
        ll_business_license = (LinearLayout) findViewById(R.id.ll_business_license);
        tv_business_license_title = (TextView) findViewById(R.id.tv_business_license_title);
        gv_business_license = (NoScrollGridView) findViewById(R.id.gv_business_license);
        ll_food_limit = (LinearLayout) findViewById(R.id.ll_food_limit);
        gv_food_limit = (NoScrollGridView) findViewById(R.id.gv_food_limit);
        ll_yao_limit = (LinearLayout) findViewById(R.id.ll_yao_limit);
        gv_yao_limit = (NoScrollGridView) findViewById(R.id.gv_yao_limit);
        ll_medical_establishment = (LinearLayout) findViewById(R.id.ll_medical_establishment);
        gv_medical_establishment = (NoScrollGridView) findViewById(R.id.gv_medical_establishment);
        ll_cai_gou = (LinearLayout) findViewById(R.id.ll_cai_gou);
        gv_cai_gou = (NoScrollGridView) findViewById(R.id.gv_cai_gou);
        ll_cai_gou_identify = (LinearLayout) findViewById(R.id.ll_cai_gou_identify);
        gv_cai_gou_identify = (NoScrollGridView) findViewById(R.id.gv_cai_gou_identify);
        ll_other = (LinearLayout) findViewById(R.id.ll_other);
        gv_other = (NoScrollGridView)findViewById(R.id.gv_other);
        tv_upload = (TextView) findViewById(R.id.tv_upload);

        // Marks step one as the current stage by selecting its label and tip and making the tip
        // bold.
        tv_step1.setSelected(true);
        tv_step1_tips.setSelected(true);
        tv_step1_tips.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        ll_apply_type.setOnClickListener(this);
        ll_person_bill_type.setOnClickListener(this);
        ll_other_bill_type.setOnClickListener(this);
        ll_area.setOnClickListener(this);
        tv_upload.setOnClickListener(this);
    }

    /**
     * Each adapter gets its own grid, a one-image limit and a tag. The tag comes back in choose,
     * delete and reset, and must agree with the case labels in addPicUrl and delete. The business
     * licence adapter uses tag 0, food 1, drug 2, medical institution 3, purchase contract 4 and
     * purchaser identity 5.
     */
    private void initGridViewAdapter() {
        mBusinessLicenseAdapter = new GridPhotoAdapter(this);
        mBusinessLicenseAdapter.setLayoutInflater(getLayoutInflater());
        mBusinessLicenseAdapter.setMaxImageSize(1);
        mBusinessLicenseAdapter.setNoImgResource(0);
        mBusinessLicenseAdapter.setTag(0);
        mBusinessLicenseAdapter.setCallBack(this);
        mBusinessLicenseAdapter.update(mUpPathBusinessLicenses); // 营业执照
        gv_business_license.setAdapter(mBusinessLicenseAdapter);

        mFoodLimitAdapter = new GridPhotoAdapter(this);
        mFoodLimitAdapter.setLayoutInflater(getLayoutInflater());
        mFoodLimitAdapter.setMaxImageSize(1);
        mFoodLimitAdapter.setNoImgResource(0);
        mFoodLimitAdapter.setTag(1);
        mFoodLimitAdapter.setCallBack(this);
        mFoodLimitAdapter.update(mUpPathFoodLimit); // 食品经营许可证
        gv_food_limit.setAdapter(mFoodLimitAdapter);

        mYaoAdapter = new GridPhotoAdapter(this);
        mYaoAdapter.setLayoutInflater(getLayoutInflater());
        mYaoAdapter.setMaxImageSize(1);
        mYaoAdapter.setNoImgResource(0);
        mYaoAdapter.setTag(2);
        mYaoAdapter.setCallBack(this);
        mYaoAdapter.update(mUpPathYao);
        gv_yao_limit.setAdapter(mYaoAdapter);

        mMedicalEstablishmentAdapter = new GridPhotoAdapter(this);
        mMedicalEstablishmentAdapter.setLayoutInflater(getLayoutInflater());
        mMedicalEstablishmentAdapter.setMaxImageSize(1);
        mMedicalEstablishmentAdapter.setNoImgResource(0);
        mMedicalEstablishmentAdapter.setTag(3);
        mMedicalEstablishmentAdapter.setCallBack(this);
        mMedicalEstablishmentAdapter.update(mUpPathMedicalEstablish); // 医疗机构许可证
        gv_medical_establishment.setAdapter(mMedicalEstablishmentAdapter);

        mCaiGouAdapter = new GridPhotoAdapter(this);
        mCaiGouAdapter.setLayoutInflater(getLayoutInflater());
        mCaiGouAdapter.setMaxImageSize(1);
        mCaiGouAdapter.setNoImgResource(0);
        mCaiGouAdapter.setTag(4);
        mCaiGouAdapter.setCallBack(this);
        mCaiGouAdapter.update(mUpPathCaiGou); // 采招购销合同
        gv_cai_gou.setAdapter(mCaiGouAdapter);

        mCaiGouIdentifyAdapter = new GridPhotoAdapter(this);
        mCaiGouIdentifyAdapter.setLayoutInflater(getLayoutInflater());
        mCaiGouIdentifyAdapter.setMaxImageSize(1);
        mCaiGouIdentifyAdapter.setNoImgResource(0);
        mCaiGouIdentifyAdapter.setTag(5);
        mCaiGouIdentifyAdapter.setCallBack(this);
        mCaiGouIdentifyAdapter.update(mUpPathCaiGouIdentify);
        gv_cai_gou_identify.setAdapter(mCaiGouIdentifyAdapter);


        // The "other images" grid is the only one allowing up to 8 images. Its tag is 7, which is
        // the value addPicUrl and delete use for mUpPathOther.
        mOtherAdapter = new GridPhotoAdapter(this);
        mOtherAdapter.setLayoutInflater(getLayoutInflater());
        mOtherAdapter.setNoImgResource(0);
        mOtherAdapter.setMaxImageSize(8);
        mOtherAdapter.setTag(7);
        mOtherAdapter.setCallBack(this);
        mOtherAdapter.update(mUpPathOther);
        gv_other.setAdapter(mOtherAdapter);

    }

    /**
     * Stores the type before calling chooseDialogTextView and updateType, because both read it.
     * The dialog is dismissed only after the form has been rebuilt for the new type.
     */
    private void chooseDialogApplyType(CustomDialog customDialog, LinearLayout ll_content, int type) {
        mCurApplyType = type;
        chooseDialogTextView(ll_content, mCurApplyType);

        updateType(mCurApplyType);
        customDialog.doDismiss();
    }

    /**
     * 设置dialog中每一个 TextView是否被选中
     */
    private void chooseDialogTextView(LinearLayout ll_content, int type) {
        // With -1 nothing is touched, so a first opening shows no option highlighted. Otherwise
        // exactly the child at index type is selected and every other child is cleared. For
        // example, type 2 with four children selects child 2 and clears 0, 1 and 3. Every child is
        // cast to TextView, so ll_content must hold only TextViews.
        if (type != -1) {
            int childCount = ll_content.getChildCount();
            for (int i = 0; i < childCount; i++) {
                TextView tv = (TextView) ll_content.getChildAt(i);
                if (i == type) {
                    tv.setSelected(true);
                } else {
                    tv.setSelected(false);
                }
            }
        }
    }

    /**
     * Hides every type-dependent section first, then shows only those for the chosen type, so
     * switching types never leaves another type's rows visible. Hiding a section does not clear
     * its EditText or its image list. Values entered under an earlier type stay in the fields and
     * lists.
     */
    private void updateType(int type) {
        ll_person_bill_type.setVisibility(View.GONE);
        ll_other_bill_type.setVisibility(View.GONE);
        ll_buyer_mobile.setVisibility(View.GONE);
        ll_buyer_name.setVisibility(View.GONE);
        ll_other_salesman_mobile.setVisibility(View.GONE);
        ll_person_contact.setVisibility(View.GONE);
        ll_person_salesman_mobile.setVisibility(View.GONE);

        ll_qualification.setVisibility(View.GONE);
        ll_food_limit.setVisibility(View.GONE);
        ll_yao_limit.setVisibility(View.GONE);
        ll_medical_establishment.setVisibility(View.GONE);

        switch (type) {
            // No type chosen. The empty label is what onClick treats as a missing type.
            case -1:
                // 未选择,不显示任何东西
                tv_apply_type.setText("");
                break;
            case 0:
                // 药店
                tv_apply_type.setText("药店");
                tv_business_license_title.setText("营业执照许可证（必填）");
                ll_other_bill_type.setVisibility(View.VISIBLE);
                ll_buyer_mobile.setVisibility(View.VISIBLE);
                ll_buyer_name.setVisibility(View.VISIBLE);
                ll_other_salesman_mobile.setVisibility(View.VISIBLE);
                ll_qualification.setVisibility(View.VISIBLE);
                ll_yao_limit.setVisibility(View.VISIBLE);
                break;
            case 1:
                // 个人
                tv_apply_type.setText("个人");
                tv_person_bill_type.setText("不需要发票");
                ll_person_bill_type.setVisibility(View.GONE);
                ll_person_contact.setVisibility(View.VISIBLE);
                ll_person_salesman_mobile.setVisibility(View.VISIBLE);
                break;
            case 2:
                // 诊所
                tv_apply_type.setText("诊所");
                tv_business_license_title.setText("营业执照许可证（选填）");
                ll_other_bill_type.setVisibility(View.VISIBLE);
                ll_buyer_mobile.setVisibility(View.VISIBLE);
                ll_buyer_name.setVisibility(View.VISIBLE);
                ll_other_salesman_mobile.setVisibility(View.VISIBLE);
                ll_qualification.setVisibility(View.VISIBLE);
                ll_medical_establishment.setVisibility(View.VISIBLE);
                break;
            case 3:
                // 个体户
                tv_apply_type.setText("个体户");
                tv_business_license_title.setText("营业执照许可证（必填）");
                ll_other_bill_type.setVisibility(View.VISIBLE);
                ll_buyer_mobile.setVisibility(View.VISIBLE);
                ll_other_salesman_mobile.setVisibility(View.VISIBLE);
                ll_qualification.setVisibility(View.VISIBLE);
                ll_buyer_name.setVisibility(View.VISIBLE);
                ll_food_limit.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the same label to both invoice text views, so the value is right whichever one
     * onClick reads for the current type. Values other than 1 or 2 leave the labels unchanged but
     * are still stored and highlighted.
     */
    private void chooseDialogBillType(CustomDialog customDialog, LinearLayout ll_content, int type) {
        mCurBillType = type;
        switch (mCurBillType) {
            case 1:
                tv_person_bill_type.setText("普通发票");
                tv_other_bill_type.setText("普通发票");
                break;
            case 2:
                tv_person_bill_type.setText("增值税专用发票");
                tv_other_bill_type.setText("增值税专用发票");
                break;
        }
        chooseDialogTextView(ll_content, mCurBillType);
        customDialog.doDismiss();
    }

    /**
     * Opens only after the region data has loaded; otherwise it shows a loading toast. The wheels
     * start at the indexes from getDefaultCity. On confirm, the listener reads the name and code
     * at the chosen indexes from the three aligned lists and shows getArea() in tv_area. The lists
     * passed to setPicker must be the same aligned lists that the listener indexes.
     */
    private void showPickerView(boolean isDialog) {
        if (!mHasLoaded) {
            ToastUtil.showShort("数据加载中...");
            return;
        }
        int[] defaultCity = getDefaultCity();

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mProvinceName = mOptions1Items.get(options1).getProvince();
                mProvinceId = mOptions1Items.get(options1).getProvincecode();

                mCityName = mOptions2Items.get(options1).get(option2).getCity();
                mCityId = mOptions2Items.get(options1).get(option2).getCitycode();

                mCountyName = mOptions3Items.get(options1).get(option2).get(options3).getName();
                mCountyId = mOptions3Items.get(options1).get(option2).get(options3).getCode();
                tv_area.setText(getArea());

            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .isRestoreItem(true)
                .isDialog(isDialog)
                .setSelectOptions(defaultCity[0], defaultCity[1], defaultCity[2])

                .build();
        pvOptions.setPicker(mOptions1Items, mOptions2Items, mOptions3Items);
        pvOptions.show();
    }

    /**
     * Joins the three names with single spaces; for example, province "P", city "C" and county "D"
     * give "P C D".
     */
    private String getArea() {
        return mProvinceName + " " + mCityName + " " + mCountyName;
    }

    /**
     * 用于告诉之前已经默认选择的是哪个城市，每次加载。使得该城市默认选中
     */
    private int[] getDefaultCity() {
        //遍历所有的省
        int[] position = new int[3];
        // Searches level by level for the stored names and returns at the deepest match. Any level
        // that does not match stays at 0. For example, a province match at index 3 with no city
        // match returns {3, 0, 0}. Once a province matches, the method returns without looking at
        // later provinces.
        for (int i = 0; i < mOptions1Items.size(); i++) {
            ProvinceBean pro = mOptions1Items.get(i);
            if (mProvinceName.equals(pro.getProvince())) {
                position[0] = i;
                for (int j = 0; j < pro.getData().size(); j++) {
                    ProvinceBean.CityBean cityBean = pro.getData().get(j);
                    if (mCityName.equals(cityBean.getCity())) {
                        position[1] = j;
                        for (int k = 0; k < cityBean.getList().size(); k++) {
                            ProvinceBean.CityBean.AreaBean ab = cityBean.getList().get(k);
                            if (mCountyName.equals(ab.getName())) {
                                position[2] = k;
                                return position;
                            }
                        }
                        return position;
                    }
                }
                return position;
            }
        }
        return position;
    }

    /**
     * Both invoice rows open the same dialog, because only one of them is visible for a given
     * type.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_apply_type:
                showApplyTypeDialog();
                break;
            case R.id.ll_person_bill_type:
            case R.id.ll_other_bill_type:
                showFaPiaoTypeDialog();
                break;
            case R.id.ll_area:
                showPickerView(false);
                break;
            case R.id.tv_upload:

                // Reads every field whatever the type. The lines below then choose the personal or
                // the non-personal set based on mCurApplyType.
                String type_name = tv_apply_type.getText().toString().trim();
                String person_fa_piao_type_name = tv_person_bill_type.getText().toString().trim();
                String other_fa_piao_type_name = tv_other_bill_type.getText().toString().trim();
                String other_buyer_mobile = et_buyer_mobile.getText().toString().trim();
                String other_fa_piao_salesman_mobile = et_other_salesman_mobile.getText().toString().trim();
                String person_name = et_name.getText().toString().trim();
                String other_buyer = et_buyer_name.getText().toString().trim();
                String area = tv_area.getText().toString().trim();
                String address = et_address.getText().toString().trim();
                String person_mobile = et_mobile.getText().toString().trim();
                String person_fa_piao_salesman_mobile = et_person_salesman_mobile.getText().toString().trim();
                String fa_piao_type_name = "";
                String buyer = "";
                String buyer_mobile = "";
                String salesman_mobile = "";
                // Personal applications take the name, mobile and salesman mobile from the contact
                // block. Every other type, including -1, uses the buyer rows.
                if (mCurApplyType == 1) {
                    fa_piao_type_name = person_fa_piao_type_name;

                    buyer = person_name;
                    buyer_mobile = person_mobile;
                    salesman_mobile = person_fa_piao_salesman_mobile;
                } else {
                    fa_piao_type_name = other_fa_piao_type_name;

                    buyer = other_buyer;
                    buyer_mobile = other_buyer_mobile;
                    salesman_mobile = other_fa_piao_salesman_mobile;
                }
                // The checks run in a fixed order, and the first failure shows its toast and
                // returns, so one tap reports at most one problem. An empty type label means
                // updateType was last called with -1.
                if (ObjectUtils.isEmpty(type_name)) {
                    ToastUtil.showShort("申请类型没有选择，请补充！");
                    return;
                }
                // The invoice type is required only for non-personal types. For personal, the
                // hidden row's preset text is sent instead.
                if (mCurApplyType != 1 && ObjectUtils.isEmpty(fa_piao_type_name)) {
                    ToastUtil.showShort("发票类型没有选择，请补充！");
                    return;
                }

                if (ObjectUtils.isEmpty(buyer)) {
                    if (mCurApplyType == 1) {
                        ToastUtil.showShort("个人姓名没有填写，请补充！");
                    } else {
                        ToastUtil.showShort("采购人姓名没有填写，请补充！");
                    }
                    return;
                }
                // Region and detailed address are checked only for personal applications. Other
                // types may submit with empty region names.
                if (mCurApplyType == 1) { // 个人
                    if (ObjectUtils.isEmpty(area)) {
                        ToastUtil.showShort("所在区域没有选择，请补充！");
                        return;
                    }

                    if (ObjectUtils.isEmpty(address)) {
                        ToastUtil.showShort("详细地址没有填写，请补充！");
                        return;
                    }
                }

                if (ObjectUtils.isEmpty(buyer_mobile)) {
                    if (mCurApplyType == 1) {
                        ToastUtil.showShort("联系方式没有填写，请补充！");
                    } else {
                        ToastUtil.showShort("采购人联系电话没有填写，请补充！");
                    }
                    return;
                }
                // Required images per type: 0 needs the business licence and drug licence, 2 the
                // medical institution licence, and 3 the business licence and food licence.
                // Personal needs none.
                if (mCurApplyType == 0 || mCurApplyType == 3) {
                    if (mUpPathBusinessLicenses.size() == 0) {
                        ToastUtil.showShort("营业执照许可证没有上传，请补充！");
                        return;
                    }
                }

                if (mCurApplyType == 0) {
                    if (mUpPathYao.size() == 0) {
                        ToastUtil.showShort("药品经营许可证没有上传，请补充！");
                        return;
                    }
                }

                if (mCurApplyType == 2) {
                    if (mUpPathMedicalEstablish.size() == 0) {
                        ToastUtil.showShort("医疗机构执业许可证没有上传，请补充！");
                        return;
                    }
                }

                if (mCurApplyType == 3) {
                    if (mUpPathFoodLimit.size() == 0) {
                        ToastUtil.showShort("食品经营许可证没有上传，请补充！");
                        return;
                    }
                }
                // zi_zhi carries the type-specific licence list and stays empty for personal. The
                // business licence, purchase contract, purchaser identity and other lists are
                // always sent, joined by listToString, even when their sections are hidden.
                String zi_zhi = "";
                if (mCurApplyType == 0) {
                    zi_zhi = AssistUtils.listToString(mUpPathYao);
                } else if (mCurApplyType == 2) {
                    zi_zhi = AssistUtils.listToString(mUpPathMedicalEstablish);
                } else if (mCurApplyType == 3) {
                    zi_zhi = AssistUtils.listToString(mUpPathFoodLimit);
                }
                // 校验通过，调取接口
                presenter.createAuth(type_name, fa_piao_type_name, buyer_mobile, salesman_mobile,
                        AssistUtils.listToString(mUpPathBusinessLicenses),
                        zi_zhi,
                        AssistUtils.listToString(mUpPathCaiGou),
                        AssistUtils.listToString(mUpPathCaiGouIdentify),
                        "",
                        AssistUtils.listToString(mUpPathOther),
                        buyer, mProvinceName, mCityName, mCountyName, address);
                break;
        }
    }


    /**
     * Builds a bottom-aligned, full-screen, cancellable dialog. onBind highlights the current
     * type, and each option passes its fixed code, 0 to 3, to chooseDialogApplyType. Any exception
     * while building or showing is caught and printed, so a failure leaves the form as it was.
     */
    private void showApplyTypeDialog() {
        try {
            CustomDialog.build(this, R.layout.dialog_auth_apply_type, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    final LinearLayout ll_content = (LinearLayout) v.findViewById(R.id.ll_content);
                    ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
                    TextView tv_drugstore = (TextView) v.findViewById(R.id.tv_drugstore);
                    TextView tv_person = (TextView) v.findViewById(R.id.tv_person);
                    TextView tv_clinic = (TextView) v.findViewById(R.id.tv_clinic);
                    TextView tv_individual_household = (TextView) v.findViewById(R.id.tv_individual_household);

                    chooseDialogTextView(ll_content, mCurApplyType);

                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.doDismiss();
                        }
                    });

                    tv_drugstore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            chooseDialogApplyType(dialog, ll_content, 0);
                        }
                    });
                    tv_person.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            chooseDialogApplyType(dialog, ll_content, 1);
                        }
                    });
                    tv_clinic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            chooseDialogApplyType(dialog, ll_content, 2);
                        }
                    });

                    tv_individual_household.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            chooseDialogApplyType(dialog, ll_content, 3);
                        }
                    });


                }
            }).setAlign(BaseDialog.ALIGN.BOTTOM).
                    setFullScreen(true).setCancelable(true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dialog pattern for the invoice type, with codes 1 and 2 passed to chooseDialogBillType.
     * The current mCurBillType is highlighted when the dialog binds.
     */
    private void showFaPiaoTypeDialog() {
        try {
            CustomDialog.build(this, R.layout.dialog_auth_bill_type, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    final LinearLayout ll_content = (LinearLayout) v.findViewById(R.id.ll_content);
                    ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
                    TextView tv_common = (TextView) v.findViewById(R.id.tv_common);
                    TextView tv_special = (TextView) v.findViewById(R.id.tv_special);


                    chooseDialogTextView(ll_content, mCurBillType);

                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.doDismiss();
                        }
                    });

                    tv_common.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            chooseDialogBillType(dialog, ll_content, 1);
                        }
                    });
                    tv_special.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            chooseDialogBillType(dialog, ll_content, 2);
                        }
                    });

                }
            }).setAlign(BaseDialog.ALIGN.BOTTOM).
                    setFullScreen(true).setCancelable(true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Adapter callback. It records the grid's tag first, because every path out of the dialog ends
     * in addPicUrl, which routes by mCurrentClick. The dialog offers the camera, the upload
     * records screen or the gallery, and each option dismisses the dialog before acting.
     */
    @Override
    public void choose(int position, int currentClick) {
        mCurrentClick = currentClick;
        try {
            CustomDialog.build(this, R.layout.dialog_upload_pic, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
                    LinearLayout ll_camera = (LinearLayout) v.findViewById(R.id.ll_camera);
                    LinearLayout ll_look_upload_record = (LinearLayout) v.findViewById(R.id.ll_look_upload_record);
                    LinearLayout ll_photo = (LinearLayout) v.findViewById(R.id.ll_photo);


                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.doDismiss();
                        }
                    });

                    ll_camera.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.doDismiss();
                            selectImage(true);
                        }
                    });
                    ll_look_upload_record.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.doDismiss();
                            UploadImagesActivity.start(AuthCreateActivity.this);
                        }
                    });
                    ll_photo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.doDismiss();
                            selectImage(false);
                        }
                    });
                }
            }).setAlign(BaseDialog.ALIGN.BOTTOM).
                    setFullScreen(true).setCancelable(true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests camera and storage together; RxPermissions emits true only when every requested
     * permission is granted. Matisse allows one image, and onlyCapture(isCamera) sends the camera
     * option straight to capture. The result comes back in onActivityResult under
     * REQUEST_PHOTOGRAPH. A refusal shows a toast and opens nothing.
     */
    private void selectImage(boolean isCamera) {
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // 进入相册
                        Matisse.from(AuthCreateActivity.this)
                                .choose(MimeType.ofImage())// 选择 mime 的类型
                                .countable(true)  // true:选中后显示数字;false:选中后显示对号
                                .maxSelectable(1) // 可选的最大数
                                .gridExpectedSize(DensityUtils.dp2px(mContext, 120)) // 图片显示表格的大小
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 图像方向
                                .capture(true) // 是否提供拍照功能
                                .onlyCapture(isCamera)
                                .captureStrategy(new CaptureStrategy(false, FilePathUtil.getMatisseAuthority(), FilePathUtil.getMatisseDirectory())) // 存储到哪里
                                .imageEngine(new Glide4Engine()) // 加载方式
                                .addFilter(new GifSizeFilter(1, 1, 10 * Filter.K * Filter.K)) // gif大小
                                .thumbnailScale(0.85f) // 显示选择的大小
                                .theme(R.style.Matisse_Zhihu)// 窗口样式，有默认的
                                .forResult(REQUEST_PHOTOGRAPH); // 请求码
                    } else {
                        T.showShort(getString(R.string.get_power_refuse));
                    }
                });
    }


    /**
     * Appends the URL to the list for the grid last recorded in mCurrentClick and refreshes that
     * grid. A value with no case is ignored.
     */
    private void addPicUrl(String path) {
        switch (mCurrentClick) {
            case 0:
                mUpPathBusinessLicenses.add(path);
                mBusinessLicenseAdapter.notifyDataSetChanged();
                break;
            case 1:
                mUpPathFoodLimit.add(path);
                mFoodLimitAdapter.notifyDataSetChanged();
                break;
            case 2:
                mUpPathYao.add(path);
                mYaoAdapter.notifyDataSetChanged();
                break;
            case 3:
                mUpPathMedicalEstablish.add(path);
                mMedicalEstablishmentAdapter.notifyDataSetChanged();
                break;
            case 4:
                mUpPathCaiGou.add(path);
                mCaiGouAdapter.notifyDataSetChanged();
                break;
            case 5:
                mUpPathCaiGouIdentify.add(path);
                mCaiGouIdentifyAdapter.notifyDataSetChanged();
                break;
            case 7:
                mUpPathOther.add(path);
                mOtherAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Uses the tag passed by the adapter rather than mCurrentClick, so it works on any grid.
     * position must be a valid index in that list, or remove throws IndexOutOfBoundsException.
     */
    @Override
    public void delete(int position, int currentClick) {
        switch (currentClick) {
            case 0:
                mUpPathBusinessLicenses.remove(position);
                mBusinessLicenseAdapter.notifyDataSetChanged();
                break;
            case 1:
                mUpPathFoodLimit.remove(position);
                mFoodLimitAdapter.notifyDataSetChanged();
                break;
            case 2:
                mUpPathYao.remove(position);
                mYaoAdapter.notifyDataSetChanged();
                break;
            case 3:
                mUpPathMedicalEstablish.remove(position);
                mMedicalEstablishmentAdapter.notifyDataSetChanged();
                break;
            case 4:
                mUpPathCaiGou.remove(position);
                mCaiGouAdapter.notifyDataSetChanged();
                break;
            case 5:
                mUpPathCaiGouIdentify.remove(position);
                mCaiGouIdentifyAdapter.notifyDataSetChanged();
                break;
            case 7:
                mUpPathOther.remove(position);
                mOtherAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Records the tag and asks the user to delete the existing image before uploading another.
     */
    @Override
    public void reset(int position, int currentClick) {
        mCurrentClick = currentClick;
        ToastUtil.showShort("请删除后再上传");
    }

    /**
     * Acts only on RESULT_OK. A picked photo takes the first returned path into compression and
     * upload. The 2001 branch takes the "value" extra and adds it directly through addPicUrl, with
     * no compression or upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PHOTOGRAPH: // 表示单张照片
                    List<String> filePathResult = Matisse.obtainPathResult(data);
                    if (filePathResult.size() > 0) {
                        luban(filePathResult.get(0));
                    }
                    break;
                case 2001:
                    // 从上传记录中返回
                    String value = data.getStringExtra("value");
                    addPicUrl(value);

                    break;
            }


        }
    }

    /**
     * Luban skips compression for files at or under 100 KB. The predicate also skips empty paths
     * and .gif files. A loading dialog covers the compression. On success, the compressed file's
     * path goes to presenter.upLoadImage, and the URL comes back through upLoadImageSuccess. On
     * error, the user is asked to try again.
     */
    private void luban(String strPath) {
        Luban.with(this)
                .load(strPath)                                   // 传入要压缩的图片
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setTargetDir(FilePathUtil.getImageCompressSavePath())                        // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {    // 忽略那些图片不执行压缩
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissLoadingDialog();
                        presenter.upLoadImage(file.getPath(), callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        ToastUtil.showShort("图片压缩失败，请重试！");
                    }
                }).launch();
    }


    /**
     * Progress listener handed to presenter.upLoadImage. The uploaded URL reaches the form through
     * upLoadImageSuccess, not through this object.
     */
    RetrofitCallback<String> callback = new RetrofitCallback<String>() {

        @Override
        public void onLoading(long total, long progress) {
            super.onLoading(total, progress);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        }

        @Override
        public void onSuccess(Call<String> call, Response<String> response) {

        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {

        }
    };

    /**
     * Files the uploaded URL under the grid recorded in mCurrentClick when choose was last called.
     */
    @Override
    public void upLoadImageSuccess(String url) {
        addPicUrl(url);
    }

    /**
     * After the toast, a local "update_auth" broadcast lets any receiver registered for that
     * action refresh, and then the user is taken to MyAuthActivity.
     */
    @Override
    public void createAuthSuccess(String toMsg) {
        ToastUtil.showShort("创建成功，请等待审核");
        Intent intent = new Intent("update_auth");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

        MyAuthActivity.start(this);
    }


    /**
     * Layout that supplies every id bound in findView.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_auth_create;
    }

    @Override
    protected String getTitleText() {
        return "填写信息";
    }

    /**
     * Returns null, so this screen supplies no receiver of its own to the base class.
     */
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    /**
     * Returns null to match initBroadcastReceiver, since this screen listens for no action.
     */
    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    /**
     * Nothing is fetched here; the only preloaded data, the region list, is read from assets in
     * initView.
     */
    @Override
    protected void loadData() {

    }

}
