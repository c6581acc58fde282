/*
 * Ad data entity for one native ad, built from a Context and the AdRequest behind it. It exposes
 * setters and getters over fields mostly inherited from AdInfo2, such as title, description,
 * button text, icon, images, media view, package name, listeners and extra info. Only imageUrl is
 * declared here. Images accumulate, because addImage and addImages append to the inherited list
 * instead of replacing it.
 */
package ads.nativead;

import ad.banner.view.AdRequest;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.HashMap;
import java.util.List;

public class NativeAdData extends AdInfo2 {
    private String imageUrl;

    public NativeAdData(Context context, AdRequest param) {
        super(context,param);  // 这是广告请求相关的参数
    }



    /**
     * 获取外部协议字段
     */
    public HashMap getExtInfo() {
        // Returns the stored map itself rather than a copy, so a caller's edits show through.
        return this.extInfo;
    }


    /**
     * 将注册广告交互回调设置到广告数据实体中
     */
    public void setRegisterListener(AdViewRegistrar listener) {
        mRegisterListener = listener;
    }


    public void setLogoBitmap(Bitmap bitmap){
        this.mLogoBitmap = bitmap;
    }

    public void setTitle(String value){
        this.mTitle = value;
    }

    @Override
    public String getTitle(){
        return this.mTitle;
    }

    @Override
    public View getMediaView() {
        return this.mediaView;
    }


    public void addImages(List<String> value) {
        // Appends rather than replaces, so images added earlier are kept.
        mImageList.addAll(value);
    }

    @Override
    public String getButtonText() {
        return mButtonText;
    }

    public void setPackageName(String value){ this.mPackageName = value;}

    public AdRequest getADParam(){
        return this.mADParam;
    }


    public void setMediaView(View mediaView){
        this.mediaView = mediaView;
    }

    public String getPackageName(){
        return this.mPackageName;
    }

    /**
     * An arbitrary object kept as is and handed back unchanged by getData.
     */
    public void setData(Object data) {
        this.data=data;
    }
    public void addImage(String pic){
        mImageList.add(pic);
    }

    public MediaListener getMediaListener(){
        return this.mMediaListener;
    }


    /** The ad's single image (a multi-image ad's are its image list). */
    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String value) {
        this.imageUrl = value;
    }

    public void setIconUrl(String value) {
        this.mIconUrl = value;
    }

    /**
     * 设置注册点击的回调
     */
    public void setRegisterViewClickListener(RegisterViewClickListener listener){
        // Sets mRegisterViewClickListener, a separate field from the one setRegisterViewListener
        // sets.
        this.mRegisterViewClickListener = listener;
    }
    public RegisterViewListener getRegisterViewListener() {
        return this.mRegisterViewListener;
    }

    public void setRegisterViewListener(RegisterViewListener listener){
        this.mRegisterViewListener = listener;
    }

    @Override
    public String getDesc(){
        return mDesc;
    }

    public Object getData() {
        return data;
    }

    public DownloadListener getDownloadListener(){
        return this.mDownloadListener;
    }

    public void setButtonText(String value){
        this.mButtonText = value;
    }
    public void setDesc(String value){
        this.mDesc = value;
    }

    public void setRenderType(String value) {
        this.renderType = value;
    }


    /**
     * Keeps a reference to the given map, so later edits to it are visible through getExtInfo.
     */
    public void setExtInfo(HashMap info) {
        this.extInfo = info;
    }


}
