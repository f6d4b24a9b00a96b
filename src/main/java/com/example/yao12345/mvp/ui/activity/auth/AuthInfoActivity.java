/*
 * Shows a store's identity and qualification record, lets the user replace each certificate image,
 * and resubmits the record for review. The StoreModel passed to start arrives as the "model"
 * extra. Its id drives presenter.getStoreInfo, and getStoreInfoSuccess hands the fetched model to
 * updateUI, which picks sections by apply type and fills the text fields and image lists. Tapping
 * a certificate records its slot in mCurrentClick, then the picker dialog, Matisse, Luban
 * compression and presenter.upLoadImage run in turn, and the returned URL lands in addPicUrl.
 * tv_status doubles as the submit control.
 */
package com.example.yao12345.mvp.ui.activity.auth;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.welbetix.public_library.mvp.utils.ObjectUtils;
import com.welbetix.public_library.mvp.utils.upload_file.RetrofitCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.adapter.GridPhotoAdapter;
import com.example.mvplibrary.utils.debug_util.T;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.image_utils.FilePathUtil;
import com.example.mvplibrary.utils.image_utils.matisse.GifSizeFilter;
import com.example.mvplibrary.utils.image_utils.matisse.Glide4Engine;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.mvplibrary.view.recyclerview.NoScrollGridView;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.AuthInfoContact;
import com.example.yao12345.mvp.presenter.presenter.AuthInfoPresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.adapter.goods.GoodsSpecificationAdapter;
import com.example.yao12345.mvp.ui.view.recyclerview_item.ColorDividerDecoration;
import com.example.yao12345.mvp.utils.assist.AssistUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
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
 * <pre>
 * @description :身份信息页面
 * </pre>
 */
public class AuthInfoActivity extends BaseActivity<AuthInfoContact.presenter> implements AuthInfoContact.view, View.OnClickListener, GridPhotoAdapter.ChooseCallBack {
    /**
     * Text views for the three-step progress header, the per-section "not uploaded" placeholders
     * and the fields that updateUI fills from StoreModel. tv_status shows the review status and is
     * also the submit control handled in onClick.
     */
    private TextView
            tv_step1, tv_step1_tips, ///第一步
            tv_step2, tv_step2_tips, ///第二步
            tv_step3, tv_step3_tips, ///第三步
            tv_apply_type, tv_no_upload_business_license,  /// 申请类型
            tv_no_upload_yao_limit, /// 执业药师
            tv_no_upload_medical_establishment_limit, /// 诊所申请类型
            tv_no_upload_food_limit,
            tv_no_upload_cai_gou, /// 采购授权委托书
            tv_no_upload_cai_gou_identify, /// 采购人的身份证
            tv_status,///状态
            tv_name, // 联系人
            tv_mobile, ///联系人手机号
            tv_area, ///发票邮寄地址省市区
            tv_address,///发票邮寄地址具体地址
            tv_food_limit_num,///食品经营期限
            tv_food_limit_date,///食品经营期限
            tv_yao_limit_num,///药品经营期限
            tv_yao_limit_date,///药品经营期限
            tv_unit_address,///单位地址
            tv_bill_type,///发票类型
            tv_unit_name,///企业名称
            tv_unit_contact_name,///单位联系人名称
            tv_unit_mobile,///单位联系人电话
            tv_unit_area,//单位地址

    tv_medical_establishment_limit_num, tv_medical_establishment_limit_date, tv_merchant_auth_tips,

    tv_person_salesman_mobile, tv_cai_gou_date;
    /**
     * Tap targets for the six single-image certificate slots; onClick maps each one to a slot
     * number from 0 to 5 before opening the picker dialog.
     */
    private ImageView
            iv_business_license,
            iv_food,
            iv_yao,
            iv_medical_establishment,
            iv_cai_gou,
            iv_cai_gou_identify;
    /**
     * Grid for the "other" certificates, backed by mOtherAdapter and the mUpPathOther list, which
     * is slot 6.
     */
    private NoScrollGridView gv_other;
    /**
     * Horizontal strips showing the current image of each single-image certificate. updateUI makes
     * a strip visible and hides its tv_no_upload_* placeholder only when the matching list has
     * entries.
     */
    private RecyclerView rv_business_license, // 营业执照
            rv_yao_limit,
            rv_medical_establishment_limit,
            rv_food_limit,
            rv_cai_gou,
            rv_cai_gou_identify;
    /**
     * One adapter per strip; tapping any item opens PreviewActivity on the matching list field.
     */
    private GoodsSpecificationAdapter
            mBusinessLicenseAdapter,
            mYaoAdapter,
            mMedicalEstablishmentAdapter,
            mFoodAdapter,
            mCaiGouAdapter,
            mCaiGouIdentifyAdapter;


    /**
     * Built with this activity during construction; selectImage uses it to request camera and
     * storage access before the picker opens.
     */
    private final RxPermissions rxPermissions = new RxPermissions(this);
    /**
     * Grid adapter for slot 6; it calls back into choose, delete and reset on this activity.
     */
    private GridPhotoAdapter mOtherAdapter;

    /**
     * Opens the screen with the given store as the "model" extra, but only when
     * FastClick.isFastClick() returns true. FLAG_ACTIVITY_NEW_TASK lets a non-activity context
     * start it, and FLAG_ACTIVITY_CLEAR_TOP clears activities above an instance that is already in
     * the task.
     */
    public static void start(Context context, StoreModel model) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, AuthInfoActivity.class);
            intent.putExtra("model", model);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Current record for the screen. It starts as the intent extra, is replaced in updateUI and is
     * edited in place by addPicUrl before onClick submits it. loadData and onClick dereference it,
     * so the "model" extra must be present.
     */
    private StoreModel storeModel;
    /**
     * Section containers whose visibility initUI switches by apply type.
     */
    private NestLinearLayout
            ll_business_license,
            ll_yao_limit, //// 药品
            ll_medical_establishment_limit,
            ll_food_limit,
            ll_cai_gou_and_other,
            ll_person_salesman_mobile,
            ll_merchant_auth_tips;
    /**
     * Contact, address and invoice-type rows, also toggled by initUI.
     */
    private LinearLayout ll_other_contact,
            ll_person_contact,
            ll_unit_address,
            ll_other_bill_type,
            ll_unit_area;


    /**
     * Called when the presenter reports there is no login; the login screen opens on top of this
     * one.
     */
    @Override
    public void unLogin() {
        LoginActivity.start(AuthInfoActivity.this);
    }

    @Override
    public AuthInfoContact.presenter initPresenter() {
        return new AuthInfoPresenter(this);
    }


    /**
     * Reads the store from the intent before views are bound, so loadData can use its id. findView
     * must run before initAdapter because the adapters are attached to the views it looks up.
     */
    @Override
    protected void initView() {
        storeModel = (StoreModel) getIntent().getSerializableExtra("model");
        findView();
        initAdapter();
    }

    /**
     * Binds every view used later; initUI, updateUI and onClick assume all these lookups
     * succeeded. Only the six certificate images and tv_status get this activity as their click
     * listener.
     */
    private void findView() {
        tv_step1 = findViewById(R.id.tv_step1);
        tv_step1_tips = findViewById(R.id.tv_step1_tips);
        tv_step2 = findViewById(R.id.tv_step2);
        tv_step2_tips = findViewById(R.id.tv_step2_tips);
        tv_step3 = findViewById(R.id.tv_step3);
        tv_step3_tips = findViewById(R.id.tv_step3_tips);

        ll_merchant_auth_tips = findViewById(R.id.ll_merchant_auth_tips);
        tv_merchant_auth_tips = findViewById(R.id.tv_merchant_auth_tips);
        tv_apply_type = findViewById(R.id.tv_apply_type);
        ll_person_contact = findViewById(R.id.ll_person_contact);
        tv_name = findViewById(R.id.tv_name);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_area = findViewById(R.id.tv_area);
        tv_address = findViewById(R.id.tv_address);
        ll_unit_address = findViewById(R.id.ll_unit_address);
        tv_unit_address = findViewById(R.id.tv_unit_address);
        ll_other_bill_type = findViewById(R.id.ll_other_bill_type);
        tv_bill_type = findViewById(R.id.tv_bill_type);
        ll_business_license = findViewById(R.id.ll_business_license);
        rv_business_license = findViewById(R.id.rv_business_license);
        iv_business_license = findViewById(R.id.iv_business_license);
        tv_no_upload_business_license = findViewById(R.id.tv_no_upload_business_license);
        //yao_limit
        ll_yao_limit = findViewById(R.id.ll_yao_limit);
        rv_yao_limit = findViewById(R.id.rv_yao_limit);
        tv_no_upload_yao_limit = findViewById(R.id.tv_no_upload_yao_limit);
        tv_yao_limit_num = findViewById(R.id.tv_yao_limit_num);
        tv_yao_limit_date = findViewById(R.id.tv_yao_limit_date);
        iv_yao = findViewById(R.id.iv_yao);//// 执照图片
        //medical_establishment_limit
        ll_medical_establishment_limit = findViewById(R.id.ll_medical_establishment_limit);
        rv_medical_establishment_limit = findViewById(R.id.rv_medical_establishment_limit);
        tv_no_upload_medical_establishment_limit = findViewById(R.id.tv_no_upload_medical_establishment_limit);
        tv_medical_establishment_limit_num = findViewById(R.id.tv_medical_establishment_limit_num);
        tv_medical_establishment_limit_date = findViewById(R.id.tv_medical_establishment_limit_date);
        iv_medical_establishment = findViewById(R.id.iv_medical_establishment);//// 执照图片
        //food_limit
        ll_food_limit = findViewById(R.id.ll_food_limit);
        rv_food_limit = findViewById(R.id.rv_food_limit);
        iv_food = findViewById(R.id.iv_food);//// 执照图片
        tv_no_upload_food_limit = findViewById(R.id.tv_no_upload_food_limit);
        tv_food_limit_num = findViewById(R.id.tv_food_limit_num);
        tv_food_limit_date = findViewById(R.id.tv_food_limit_date);
        //采购授权
        ll_cai_gou_and_other = findViewById(R.id.ll_cai_gou_and_other);
        rv_cai_gou = findViewById(R.id.rv_cai_gou);
        tv_no_upload_cai_gou = findViewById(R.id.tv_no_upload_cai_gou);
        iv_cai_gou = findViewById(R.id.iv_cai_gou);
        //采购人的身份证
        rv_cai_gou_identify = findViewById(R.id.rv_cai_gou_identify);
        tv_no_upload_cai_gou_identify = findViewById(R.id.tv_no_upload_cai_gou_identify);
        tv_cai_gou_date = findViewById(R.id.tv_cai_gou_date);
        iv_cai_gou_identify = findViewById(R.id.iv_cai_gou_identify);
        // 其他图片
        gv_other = findViewById(R.id.gv_other);
        // 销售代表手机号
        ll_person_salesman_mobile = findViewById(R.id.ll_person_salesman_mobile);
        tv_person_salesman_mobile = findViewById(R.id.tv_person_salesman_mobile);

        tv_status = findViewById(R.id.tv_status);
        ll_other_contact = findViewById(R.id.ll_other_contact);
        tv_unit_name = findViewById(R.id.tv_unit_name);
        tv_unit_contact_name = findViewById(R.id.tv_unit_contact_name);
        tv_unit_mobile = findViewById(R.id.tv_unit_mobile);
        ll_unit_area = findViewById(R.id.ll_unit_area);
        tv_unit_area = findViewById(R.id.tv_unit_area);

        iv_business_license.setOnClickListener(this);
        iv_food.setOnClickListener(this);
        iv_yao.setOnClickListener(this);
        iv_medical_establishment.setOnClickListener(this);
        iv_cai_gou.setOnClickListener(this);
        iv_cai_gou_identify.setOnClickListener(this);
        tv_status.setOnClickListener(this);
    }

    /**
     * Builds the six single-image strips the same way: a GoodsSpecificationAdapter, a horizontal
     * LinearLayoutManager, no item animator and a transparent 5 dp divider. The "other" grid is
     * set up last.
     */
    private void initAdapter() {
        //营业执照
        mBusinessLicenseAdapter = new GoodsSpecificationAdapter();
        // Preview always opens at index 0, whatever item was tapped. The anonymous listener reads
        // the businessLicenses field at click time, so it sees whichever list updateUI or
        // addPicUrl assigned most recently.
        mBusinessLicenseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PreviewActivity.start(mContext, businessLicenses, 0);
            }
        });
        rv_business_license.setAdapter(mBusinessLicenseAdapter);

        // A layout manager can belong to only one RecyclerView, so each strip gets its own
        // manager, from manager to manager5.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // With no item animator, setNewData and notifyDataSetChanged swap images without a change
        // animation.
        rv_business_license.setItemAnimator(null);
        rv_business_license.setLayoutManager(manager);
        // Both colours are fully transparent ARGB values, so the decoration only adds spacing of 5
        // dp, converted to pixels by DensityUtils.dp2px.
        rv_business_license.addItemDecoration(new ColorDividerDecoration(0x00000000, 0x00000000, DensityUtils.dp2px(this, 5)));

        //药品经营许可证
        mYaoAdapter = new GoodsSpecificationAdapter();
        mYaoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PreviewActivity.start(mContext, yaoS, 0);
            }
        });
        rv_yao_limit.setAdapter(mYaoAdapter);

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_yao_limit.setItemAnimator(null);
        rv_yao_limit.setLayoutManager(manager1);
        rv_yao_limit.addItemDecoration(new ColorDividerDecoration(0x00000000, 0x00000000, DensityUtils.dp2px(this, 5)));

        //医疗机构执业许可证
        mMedicalEstablishmentAdapter = new GoodsSpecificationAdapter();
        mMedicalEstablishmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PreviewActivity.start(mContext, medicalEstablishments, 0);
            }
        });
        rv_medical_establishment_limit.setAdapter(mMedicalEstablishmentAdapter);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_medical_establishment_limit.setItemAnimator(null);
        rv_medical_establishment_limit.setLayoutManager(manager2);
        rv_medical_establishment_limit.addItemDecoration(new ColorDividerDecoration(0x00000000, 0x00000000, DensityUtils.dp2px(this, 5)));


        //食品经营许可证
        mFoodAdapter = new GoodsSpecificationAdapter();
        mFoodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PreviewActivity.start(mContext, foods, 0);
            }
        });
        rv_food_limit.setAdapter(mFoodAdapter);

        LinearLayoutManager manager3 = new LinearLayoutManager(this);
        manager3.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_food_limit.setItemAnimator(null);
        rv_food_limit.setLayoutManager(manager3);
        rv_food_limit.addItemDecoration(new ColorDividerDecoration(0x00000000, 0x00000000, DensityUtils.dp2px(this, 5)));

        //采购授权委托书
        mCaiGouAdapter = new GoodsSpecificationAdapter();
        mCaiGouAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PreviewActivity.start(mContext, caiGouS, 0);
            }
        });
        rv_cai_gou.setAdapter(mCaiGouAdapter);

        LinearLayoutManager manager4 = new LinearLayoutManager(this);
        manager4.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_cai_gou.setItemAnimator(null);
        rv_cai_gou.setLayoutManager(manager4);
        rv_cai_gou.addItemDecoration(new ColorDividerDecoration(0x00000000, 0x00000000, DensityUtils.dp2px(this, 5)));

        //采购人的身份证
        mCaiGouIdentifyAdapter = new GoodsSpecificationAdapter();
        mCaiGouIdentifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PreviewActivity.start(mContext, caiGouIdentifies, 0);
            }
        });
        rv_cai_gou_identify.setAdapter(mCaiGouIdentifyAdapter);

        LinearLayoutManager manager5 = new LinearLayoutManager(this);
        manager5.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv_cai_gou_identify.setItemAnimator(null);
        rv_cai_gou_identify.setLayoutManager(manager5);
        rv_cai_gou_identify.addItemDecoration(new ColorDividerDecoration(0x00000000, 0x00000000, DensityUtils.dp2px(this, 5)));

        //其他资质证照片
        mOtherAdapter = new GridPhotoAdapter(this);
        mOtherAdapter.setLayoutInflater(getLayoutInflater());
        mOtherAdapter.setMaxImageSize(8);
        mOtherAdapter.setTag(6);
        mOtherAdapter.setNoImgResource(0);
        mOtherAdapter.setCallBack(this);
        mOtherAdapter.update(mUpPathOther);
        gv_other.setAdapter(mOtherAdapter);
    }

    /**
     * Hides every optional section, then reveals those that fit the apply type. "药店" adds the drug
     * licence, "诊所" the medical institution licence, and any other value, null included, the food
     * licence; each of these also shows unit contact, address, invoice type, business licence and
     * purchase sections. "个人" shows only the personal contact block. When storeModel is null, only
     * the hiding happens.
     */
    private void initUI() {


        ll_person_contact.setVisibility(View.GONE);
        ll_other_contact.setVisibility(View.GONE);
        ll_unit_address.setVisibility(View.GONE);
        ll_other_bill_type.setVisibility(View.GONE);
        ll_business_license.setVisibility(View.GONE);
        ll_yao_limit.setVisibility(View.GONE);
        ll_medical_establishment_limit.setVisibility(View.GONE);
        ll_food_limit.setVisibility(View.GONE);
        ll_cai_gou_and_other.setVisibility(View.GONE);

        if (null != storeModel) {
            String apply_type = storeModel.getApply_type();
            String status = storeModel.getStatus();
            tv_apply_type.setText(apply_type);
            if ("药店".equals(apply_type)) {

                ll_other_contact.setVisibility(View.VISIBLE);
                ll_unit_address.setVisibility(View.VISIBLE);
                ll_other_bill_type.setVisibility(View.VISIBLE);
                ll_business_license.setVisibility(View.VISIBLE);
                ll_yao_limit.setVisibility(View.VISIBLE);
                ll_cai_gou_and_other.setVisibility(View.VISIBLE);

            } else if ("个人".equals(apply_type)) {
                ll_person_contact.setVisibility(View.VISIBLE);

            } else if ("诊所".equals(apply_type)) {
                ll_other_contact.setVisibility(View.VISIBLE);
                ll_unit_address.setVisibility(View.VISIBLE);
                ll_other_bill_type.setVisibility(View.VISIBLE);
                ll_business_license.setVisibility(View.VISIBLE);
                ll_medical_establishment_limit.setVisibility(View.VISIBLE);
                ll_cai_gou_and_other.setVisibility(View.VISIBLE);
            } else {
                ll_other_contact.setVisibility(View.VISIBLE);
                ll_unit_address.setVisibility(View.VISIBLE);
                ll_other_bill_type.setVisibility(View.VISIBLE);
                ll_business_license.setVisibility(View.VISIBLE);
                ll_food_limit.setVisibility(View.VISIBLE);
                ll_cai_gou_and_other.setVisibility(View.VISIBLE);
            }

            // Steps are only ever selected here, never cleared. "未通过" and "待审核" both mark steps 1
            // and 2 plus step 2's tip. Any other status, null included, marks all three steps plus
            // step 3's tip. tv_status shows the raw status text in every case.
            if ("未通过".equals(status)) {
                tv_status.setText(status);

                tv_step1.setSelected(true);

                tv_step2.setSelected(true);
                tv_step2_tips.setSelected(true);

            } else if ("待审核".equals(status)) {
                tv_status.setText(status);

                tv_step1.setSelected(true);

                tv_step2.setSelected(true);
                tv_step2_tips.setSelected(true);

            } else {

                tv_status.setText(status);

                tv_step1.setSelected(true);

                tv_step2.setSelected(true);

                tv_step3.setSelected(true);
                tv_step3_tips.setSelected(true);

            }
        }


    }

    /**
     * Per-slot lists of image URLs. updateUI replaces them with new lists parsed from the model,
     * and addPicUrl clears and refills them, so code must read the fields each time instead of
     * keeping references.
     */
    private List<String>
            businessLicenses = new ArrayList<>(), // 营业执照
            foods = new ArrayList<>(), // 食品 食品
            yaoS = new ArrayList<>(), // 药品 yao_limit
            medicalEstablishments = new ArrayList<>(), // 诊所 medical_establishment_limit
            caiGouS = new ArrayList<>(), // 采购委托 cai_gou
            caiGouIdentifies = new ArrayList<>(), // 身份证
            mUpPathOther = new ArrayList<>(); // 其他证件


    /**
     * Applies a fetched model. It does nothing when ObjectUtils reports the model empty; otherwise
     * it adopts the model as storeModel, reruns initUI and refills every text field and image
     * list.
     */
    private void updateUI(StoreModel storeModel) {

        if (ObjectUtils.isNotEmpty(storeModel)) {

            // When the response carries no stores_id, the id of the current model is copied in, so
            // later loadData-style calls and the updateStore call in onClick still target the same
            // store.
            if (ObjectUtils.isEmpty(storeModel.getStores_id())) {
                storeModel.setStores_id(this.storeModel.getStores_id());
            }

            // initUI reads this.storeModel, so the assignment has to come before the call.
            this.storeModel = storeModel;
            initUI();

            storeModel.getIs_first_time();

            ///开票类型
            ViewSetTextUtils.setTextViewText(tv_bill_type, storeModel.getInvoice_type());
            ///联系人名字  可能是个人名字
            ViewSetTextUtils.setTextViewText(tv_name, storeModel.getPerson_name());

            ViewSetTextUtils.setTextViewText(tv_unit_name, storeModel.getStores_name());

            //联系人手机号
            ViewSetTextUtils.setTextViewText(tv_mobile, storeModel.getPurchase_phone());
            //省份信息
            if (ObjectUtils.isNotEmpty(storeModel.getProvince())) {
                // Parts are joined with dashes: province A, city B and district C show as "A-B-C".
                // When the province is empty the area text is not touched.
                ViewSetTextUtils.setTextViewText(tv_area, storeModel.getProvince(), "-", storeModel.getCity(), "-", storeModel.getDistrict());
            }
            ViewSetTextUtils.setTextViewText(tv_address, storeModel.getLocation());

            // stringToList parses each stored field into a new list. The strip is switched to that
            // list, and its placeholder hidden, only when the list has entries.
            businessLicenses.clear();
            businessLicenses = AssistUtils.stringToList(storeModel.getBusiness_license());
            //营业执照
            if (ObjectUtils.isNotEmpty(businessLicenses)) {
                mBusinessLicenseAdapter.setNewData(businessLicenses);
                rv_business_license.setVisibility(View.VISIBLE);
                tv_no_upload_business_license.setVisibility(View.GONE);
            }

            yaoS.clear();
            // The drug, medical and food licence lists are all parsed from the same
            // industry_license value and share the licence number and date. initUI decides which
            // of the three sections is visible.
            yaoS = AssistUtils.stringToList(storeModel.getIndustry_license());
            //药品
            if (ObjectUtils.isNotEmpty(yaoS)) {
                mYaoAdapter.setNewData(yaoS);
                rv_yao_limit.setVisibility(View.VISIBLE);
                tv_no_upload_yao_limit.setVisibility(View.GONE);
                ViewSetTextUtils.setTextViewText(tv_yao_limit_num, storeModel.getLicense_number());
                ViewSetTextUtils.setTextViewText(tv_yao_limit_date, storeModel.getLicense_date());
            }

            medicalEstablishments.clear();
            medicalEstablishments = AssistUtils.stringToList(storeModel.getIndustry_license());
            //诊所
            if (ObjectUtils.isNotEmpty(medicalEstablishments)) {
                mMedicalEstablishmentAdapter.setNewData(medicalEstablishments);
                rv_medical_establishment_limit.setVisibility(View.VISIBLE);
                tv_no_upload_medical_establishment_limit.setVisibility(View.GONE);
                ViewSetTextUtils.setTextViewText(tv_medical_establishment_limit_num, storeModel.getLicense_number());
                ViewSetTextUtils.setTextViewText(tv_medical_establishment_limit_date, storeModel.getLicense_date());
            }

            foods.clear();
            foods = AssistUtils.stringToList(storeModel.getIndustry_license());
            //食品
            if (ObjectUtils.isNotEmpty(foods)) {
                mFoodAdapter.setNewData(foods);
                rv_food_limit.setVisibility(View.VISIBLE);
                tv_no_upload_food_limit.setVisibility(View.GONE);
                ViewSetTextUtils.setTextViewText(tv_food_limit_num, storeModel.getLicense_number());
                ViewSetTextUtils.setTextViewText(tv_food_limit_date, storeModel.getLicense_date());
            }

            caiGouS.clear();
            caiGouS = AssistUtils.stringToList(storeModel.getPurchase_attorney());
            //采购授权
            if (ObjectUtils.isNotEmpty(caiGouS)) {
                mCaiGouAdapter.setNewData(caiGouS);
                rv_cai_gou.setVisibility(View.VISIBLE);
                tv_no_upload_cai_gou.setVisibility(View.GONE);
            }

            caiGouIdentifies.clear();
            caiGouIdentifies = AssistUtils.stringToList(storeModel.getPurchase_id_card());
            // Unlike the other strips, this adapter is given the list even when the list is empty.
            mCaiGouIdentifyAdapter.setNewData(caiGouIdentifies);
            //采购身份证
            if (ObjectUtils.isNotEmpty(caiGouIdentifies)) {
                rv_cai_gou_identify.setVisibility(View.VISIBLE);
                tv_no_upload_cai_gou_identify.setVisibility(View.GONE);
            }


            // The purchase authorisation date is set unconditionally, unlike the licence dates
            // above.
            ViewSetTextUtils.setTextViewText(tv_cai_gou_date, storeModel.getPurchase_attorney_date());

            mUpPathOther.clear();
            mUpPathOther = AssistUtils.stringToList(storeModel.getOther_license());
            if (ObjectUtils.isNotEmpty(mUpPathOther)) {
                // update gives the grid the new list object, which is needed because mUpPathOther
                // was just replaced.
                mOtherAdapter.update(mUpPathOther);
                mOtherAdapter.notifyDataSetChanged();
            }
            ///销售代表手机号
            ViewSetTextUtils.setTextViewText(tv_person_salesman_mobile, storeModel.getSalesman_phone());

        }
    }


    @Override
    protected int getContentLayout() {
        return R.layout.activity_auth_info;
    }

    /**
     * Requests the store record for the id from the intent extra; the reply arrives in
     * getStoreInfoSuccess.
     */
    @Override
    protected void loadData() {
        presenter.getStoreInfo(storeModel.getStores_id());
    }

    /**
     * Certificate images map to slot numbers, the same numbering that addPicUrl switches on: 0
     * business licence, 1 food, 2 drug, 3 medical institution, 4 purchase authorisation, 5
     * purchaser ID. Tapping tv_status submits every field of the current storeModel, including any
     * URLs that addPicUrl wrote into it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_business_license:
                showCameraDialog(0);
                break;
            case R.id.iv_food:
                showCameraDialog(1);
                break;
            case R.id.iv_yao:
                showCameraDialog(2);
                break;
            case R.id.iv_medical_establishment:
                showCameraDialog(3);
                break;
            case R.id.iv_cai_gou:
                showCameraDialog(4);
                break;
            case R.id.iv_cai_gou_identify:
                showCameraDialog(5);
                break;
            case R.id.tv_status:
                presenter.updateStore(storeModel.getStores_id(),
                        storeModel.getApply_type(),
                        storeModel.getInvoice_type(),
                        storeModel.getPurchase_phone(),
                        storeModel.getSalesman_phone(),
                        storeModel.getBusiness_license(),
                        storeModel.getIndustry_license(),
                        storeModel.getPurchase_attorney(),
                        storeModel.getPurchase_id_card(),
                        storeModel.getInvoice_info(),
                        storeModel.getOther_license(),
                        storeModel.getPerson_name(),
                        storeModel.getProvince(),
                        storeModel.getCity(),
                        storeModel.getDistrict(),
                        storeModel.getLocation());
                break;
        }
    }

    //上传身份认证照片轮廓dialog
    private void showCameraDialog(int clickType) {

        // The slot is stored before the dialog opens. The result later travels through
        // onActivityResult, luban and upLoadImageSuccess carrying only a URL, and addPicUrl reads
        // this field to know where that URL belongs.
        mCurrentClick = clickType;
        try {
            // Bottom-aligned, full-screen, cancelable dialog with close, camera, photo and
            // upload-record actions; each action dismisses the dialog first.
            CustomDialog.build(this, R.layout.dialog_upload_pic, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    ImageView mClose;
                    LinearLayout mCameraLayout, lookRecordLayout, mPhotoLayout;
                    mClose = v.findViewById(R.id.iv_close);
                    mCameraLayout = v.findViewById(R.id.ll_camera);
                    mPhotoLayout = v.findViewById(R.id.ll_photo);
                    lookRecordLayout = v.findViewById(R.id.ll_look_upload_record);

                    mClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.doDismiss();
                        }
                    });

                    mCameraLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.doDismiss();
                            // true puts selectImage into capture-only camera mode.
                            selectImage(true);
                        }
                    });
                    lookRecordLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                            // Opens the upload-record screen. mCurrentClick stays set, so a URL
                            // that comes back under request code 2001 in onActivityResult goes
                            // into the same slot.
                            UploadImagesActivity.start(AuthInfoActivity.this);
                        }
                    });
                    mPhotoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.doDismiss();
                            selectImage(false);
                        }
                    });

                }
            })
                    .setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();

        } catch (Exception e) {
            // A failure while building or showing the dialog is only printed; the screen stays as
            // it was.
            e.printStackTrace();
        }


    }

    /**
     * Requests camera and storage permission, then opens Matisse for exactly one image. isCrop is
     * passed to onlyCapture, so true goes straight to the camera and false shows the gallery with
     * a capture option. The pick returns to onActivityResult under REQUEST_PHOTOGRAPH.
     */
    private void selectImage(boolean isCrop) {
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                Matisse.from(AuthInfoActivity.this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .maxSelectable(1)
                        .gridExpectedSize(DensityUtils.dp2px(mContext, 120))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .capture(true)
                        //拍照模式
                        .onlyCapture(isCrop)
                        .captureStrategy(new CaptureStrategy(false, FilePathUtil.getMatisseAuthority(), FilePathUtil.getMatisseDirectory()))
                        .imageEngine(new Glide4Engine())
                        .addFilter(new GifSizeFilter(1, 1, 10 * 1024 * 1024))
                        .thumbnailScale(0.85f)
                        .theme(R.style.Matisse_Zhihu)
                        .forResult(REQUEST_PHOTOGRAPH);
            } else {
                // When permission is denied, only a toast appears: no picker opens, and
                // mCurrentClick keeps the chosen slot.
                T.showShort(getString(R.string.get_power_refuse));
            }
        });
    }

    /**
     * The type reported by the grid is used as the slot number, the same way a certificate image's
     * number is used in onClick.
     */
    @Override
    public void choose(int position, int type) {
        showCameraDialog(type);

    }

    /**
     * Removes the other-licence entry at the grid position, refreshes the grid and re-enables the
     * submit control.
     */
    @Override
    public void delete(int position, int type) {

        mUpPathOther.remove(position);
        mOtherAdapter.notifyDataSetChanged();


        tv_status.setText("提交修改");
        tv_status.setEnabled(true);

    }

    /**
     * Records the slot, then opens a preview of the other-licence list at the tapped position.
     */
    @Override
    public void reset(int position, int clickType) {
        mCurrentClick = clickType;
        PreviewActivity.start(mContext, mUpPathOther, position);
    }

    /**
     * Request code that onActivityResult matches for Matisse results.
     */
    private static final int REQUEST_PHOTOGRAPH = 1;

    //鲁班处理图片压缩
    private void luban(String imageSrc) {
        // Compresses the chosen image into FilePathUtil's compress directory, then uploads it.
        // ignoreBy(100) leaves files under 100 KB uncompressed, and the filter keeps empty paths
        // and GIFs out of compression. A loading dialog covers the compression step. On success
        // the output path goes to presenter.upLoadImage with callback; on error a toast appears
        // and nothing is uploaded.
        Luban.with(this)
                .load(imageSrc)
                .ignoreBy(100)
                .setTargetDir(FilePathUtil.getImageCompressSavePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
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
     * Slot number, from 0 to 6, that the next uploaded URL belongs to; set by showCameraDialog and
     * reset, read by addPicUrl.
     */
    private int mCurrentClick = 0;


    /**
     * Only successful results are handled. A Matisse result sends its first path to luban, since
     * at most one image can be picked, and an empty result does nothing. Request code 2001 passes
     * its "value" string straight to addPicUrl.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PHOTOGRAPH:
                    //照片的原始资源地址
                    List<String> result = Matisse.obtainPathResult(data);
                    //压缩照片
                    if (result.size() > 0) {
                        luban(result.get(0));
                    }
                    break;
                case 2001:
                    String value = data.getStringExtra("value");
                    addPicUrl(value);

                    break;
                default:
            }
        }
    }

    //上传回调
    RetrofitCallback<String> callback = new RetrofitCallback<String>() {
        // Upload progress, success and failure hooks given to presenter.upLoadImage. None of the
        // three acts on the result here, and onLoading posts an empty task to the UI thread.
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

    //上传图片完成回调
    @Override
    public void upLoadImageSuccess(String url) {
        // The uploaded URL is stored into the slot held in mCurrentClick.
        addPicUrl(url);
    }

    @Override
    public void getStoreInfoSuccess(StoreModel model) {
        // The record requested in loadData is applied through updateUI.
        updateUI(model);
    }

    @Override
    public void updateStoreSuccess(String message) {
        // After a successful submit, an "update_auth" broadcast is sent through
        // LocalBroadcastManager, so only receivers in this app process get it, and then this
        // screen closes.
        ToastUtil.showShort("更新成功，请等待审核");
        Intent intent = new Intent("update_auth");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        finish();
    }


    /**
     * Stores an uploaded URL into the slot in mCurrentClick. Slots 0 to 5 hold a single image:
     * each list is cleared before the add, and the model field is set to that URL alone. Slots 1,
     * 2 and 3 all write industry_license, so the last upload among them wins. Slot 6 appends to
     * its list and saves the whole list through listToString.
     */
    private void addPicUrl(String url) {

        switch (mCurrentClick) {
            case 0: //营业执照

                businessLicenses.clear();
                businessLicenses.add(url);
                storeModel.setBusiness_license(url);
                mBusinessLicenseAdapter.notifyDataSetChanged();

                break;
            case 1: //食品经营许可证

                foods.clear();
                foods.add(url);
                storeModel.setIndustry_license(url);
                mFoodAdapter.notifyDataSetChanged();

                break;
            case 2: //药品经营许可证

                yaoS.clear();
                yaoS.add(url);
                storeModel.setIndustry_license(url);
                mYaoAdapter.notifyDataSetChanged();

                break;
            case 3: //医疗机构执业许可证
                medicalEstablishments.clear();
                medicalEstablishments.add(url);
                storeModel.setIndustry_license(url);
                mMedicalEstablishmentAdapter.notifyDataSetChanged();
                break;

            case 4: // 采购授权委托书
                caiGouS.clear();
                caiGouS.add(url);
                storeModel.setPurchase_attorney(url);
                mCaiGouAdapter.notifyDataSetChanged();
                break;

            case 5: //采购人的身份证
                caiGouIdentifies.clear();
                caiGouIdentifies.add(url);
                storeModel.setPurchase_id_card(url);
                mCaiGouIdentifyAdapter.notifyDataSetChanged();
                break;

            case 6: //其他资质证
                mUpPathOther.add(url);
                storeModel.setOther_license(AssistUtils.listToString(mUpPathOther));
                // update gives the grid the current list object, which matters because updateUI
                // may have replaced mUpPathOther with a new list.
                mOtherAdapter.update(mUpPathOther);
                mOtherAdapter.notifyDataSetChanged();

                break;
            default:
        }

        // Every path through the switch, an unknown slot included, ends by turning tv_status into
        // an enabled "提交修改" control.
        tv_status.setText("提交修改");
        tv_status.setEnabled(true);

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "身份信息";
    }
}
