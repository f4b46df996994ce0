/*
 * Declares the Retrofit endpoints that ApiClient.createService turns into a proxy. Each method
 * returns a Call whose body Gson converts into the named bean, with relative paths resolved
 * against BASE_URL. Endpoints that need the user's token take it as an explicit Authorization
 * header argument, so callers must read it and pass it on every call. getWxLoginToken and
 * getWxUserInfo point at placeholder paths that AuthInterceptor recognizes and moves onto the
 * WeChat host, keeping the query map. The multipart methods send one part per PartMap key. The
 * three paged list methods share one GET path and differ only in the query parameters they add.
 */
package app.network;

import com.elmevo.fskn.bean.AliPayBean;
import com.elmevo.fskn.bean.BindResultBean;
import com.elmevo.fskn.bean.CompaniesListBean;
import com.elmevo.fskn.bean.ContractsBean;
import com.elmevo.fskn.bean.DelContractResult;
import com.elmevo.fskn.bean.HomeBannerBean;
import com.elmevo.fskn.bean.LoginBodyBean;
import com.elmevo.fskn.bean.LoginResultBean;
import com.elmevo.fskn.bean.MainCategoriesBean;
import com.elmevo.fskn.bean.NewDetailBean;
import com.elmevo.fskn.bean.NewsListBean;
import com.elmevo.fskn.bean.NoticesListBean;
import com.elmevo.fskn.bean.PageBean;
import com.elmevo.fskn.bean.PayScanBean;
import com.elmevo.fskn.bean.PhoneCodeResult;
import com.elmevo.fskn.bean.ProductListBean;
import com.elmevo.fskn.bean.SaveProduceBean;
import com.elmevo.fskn.bean.ServiceDistrictsBean;
import com.elmevo.fskn.bean.UpdateUserBean;
import com.elmevo.fskn.bean.UpdateUserResultBean;
import com.elmevo.fskn.bean.UserBean;
import com.elmevo.fskn.bean.ViewContractDetailsBean;
import com.elmevo.fskn.bean.WXUserAuth;
import com.elmevo.fskn.bean.WXUserInfo;
import com.elmevo.fskn.bean.WxPayBean;
import com.elmevo.fskn.bean.WxloginTokenBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import okhttp3.RequestBody;

/**
 * 接口类， 定义网络请求的接口
 * 定义请求的参数， 请求方式GET,POST,使用的自定义类型等
 */
public interface ApiService {

    /*
    注册登录
     */
    @POST("v1/login")
    Call<LoginResultBean> login(@Body LoginBodyBean body);

    // 获取微信token
    @GET("wxgettoken")
    Call<WxloginTokenBean> getWxLoginToken(@QueryMap HashMap<String, String> maps);

    // 获取微信 用户信息
    @GET("wxgetUserInfo")
    Call<WXUserInfo> getWxUserInfo(@QueryMap HashMap<String, String> maps);

    /*
    微信绑定
     */
    @POST("v1/wechat/app/oauth")
    Call<LoginResultBean> wechatOauth(@Body WXUserAuth body);


    /*
    获取通知
     */
    @GET("v1/notices")
    Call<NoticesListBean> getNotices(@Header("Authorization") String authorization);

    /*
      发送验证码
     */
    @POST("v1/sms/send")
    Call<PhoneCodeResult> sendSmsCode(@Query("mobile") String phoneNumber);

    /*
      绑定企业账户
     */
    @POST("v1/user/bind_business_user")
    Call<BindResultBean> bindBusinessUser(@Header("Authorization") String authorization,
                                          @Query("email") String email,
                                          @Query("password") String password);

    /*
      解除绑定企业账户
     */
    @POST("v1/user/unbind_business_user")
    Call<BindResultBean> unbindBusinessUser(@Header("Authorization") String authorization);

    /*
      修改用户信息
     */
    @POST("v1/user")
    Call<UpdateUserResultBean> updateUser(@Header("Authorization") String authorization,
                                          @Body UpdateUserBean body);

    /*
      保存订单
     */
    @Multipart
    @POST("v1/order/save")
    Call<SaveProduceBean> saveOrder(@Header("Authorization") String authorization,
                                    @PartMap Map<String, RequestBody> partMap);

    /*
      线下付款
     */
    @Multipart
    @POST("v1/order/offline_pay")
    Call<DelContractResult> offlinePay(@Header("Authorization") String authorization,
                                       @PartMap Map<String, RequestBody> partMap);

    /*
      保存自定义订单
     */
    @Multipart
    @POST("v1/order/save_custom")
    Call<SaveProduceBean> saveCustomOrder(@Header("Authorization") String authorization,
                                          @PartMap Map<String, RequestBody> partMap);

    /*
     -获取用户信息
    */
    @GET("v1/user")
    Call<UserBean> getUser(@Header("Authorization") String authorization);

    /*
     -获取合同
    */
    @GET("v1/orders")
    Call<ContractsBean> getContracts(@Header("Authorization") String authorization,
                                     @Query("pay_status") String pay_status,
                                     @Query("page") String page);

    /*
     -删除合同
    */
    @DELETE("v1/orders/{hash_id}")
    Call<DelContractResult> deleteContract(@Header("Authorization") String authorization,
                                           @Path("hash_id") String hash_id);

    /***
     * order - 订单模块
     ***/
    /*
     -获取合同详情
    */
    @GET("v1/orders/{hash_id}")
    Call<ViewContractDetailsBean> getContractDetails(@Header("Authorization") String authorization,
                                                     @Path("hash_id") String hash_id);

    /*
     -查询产品
    */
    @GET("v1/product/districts")
    Call<ServiceDistrictsBean> getDistricts(@Header("Authorization") String authorization);

    @GET("v1/product/companies")
    Call<CompaniesListBean> getCompanies(@Header("Authorization") String authorization,
                                         @Query("district_id") String district_id);

    /**
     * Example: getProducts(token, "12") requests v1/products?district_id=12 under BASE_URL. The
     * Authorization value is sent exactly as given, so any scheme prefix must already be part of
     * the string.
     */
    @GET("v1/products")
    Call<ProductListBean> getProducts(@Header("Authorization") String authorization,
                                      @Query("district_id") String district_id);

    /*
     -获取首页轮播图
    */
    @GET("v1/slides")
    Call<HomeBannerBean> getSlides();

    /*
      微信支付
    */
    @POST("v1/pay/wx_pay")
    Call<WxPayBean> wxPay(@Header("Authorization") String authorization,
                          @Query("order_hash_id") String order_hash_id);

    /*
     微信扫码支付
    */
    @POST("v1/pay/wx_pay_scan")
    Call<PayScanBean> wxPayScan(@Header("Authorization") String authorization,
                                @Query("order_hash_id") String order_hash_id);

    /*
     支付宝
    */
    @POST("v1/pay/ali_pay")
    Call<AliPayBean> aliPay(@Header("Authorization") String authorization,
                            @Query("order_hash_id") String order_hash_id);

    /*
     支付宝扫码
    */
    @POST("v1/pay/ali_pay_scan")
    Call<PayScanBean> aliPayScan(@Header("Authorization") String authorization,
                                 @Query("order_hash_id") String order_hash_id);

    /**
     * 咨询文章
     */
    @GET("v1/elmevo_news/main_categories")
    Call<MainCategoriesBean> getMainCategories();

    // 获取咨询文章列表
    @GET("v1/elmevo_news")
    Call<NewsListBean> getNewsByCategory(@Query("page") int pageIndex,
                                         @Query("main_category") String main_category);

    /*
    获取文章列表
     */
    @GET("v1/elmevo_news")
    Call<NewsListBean> getNewsPage(@Query("page") int pageIndex);

    /*
    搜素
     */
    @GET("v1/elmevo_news")
    Call<NewsListBean> searchNews(@Query("page") int pageIndex, @Query("keyword") String keyword);

    /*
    详情
     */
    @GET("v1/elmevo_news/detail")
    Call<NewDetailBean> getNewsDetail(@Query("id") String id);

    /*
    获取页面数据
     */
    @GET("v1/page")
    Call<PageBean> getPage(@Query("permalink") String permalink);

}
