/*
 * Builds an animated button inside a RelativeLayout: a rounded background with centred text, two
 * rings behind it that grow and fade, and three glow images that slide across it. The first
 * measure pass with exact sizes on both axes sizes every child, creates looping AnimatorSets and
 * starts them. Detaching cancels those sets. The setters change colours, and getButtonView exposes
 * the text.
 */
package com.velravio;

import app.crypt.strings.codec.text.StringDecoder;
import app.message.ui.display.dimension.DensityUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jni.strings.NativeStringDecoder;
import com.payment.RoundImageView;
import com.gallaren.treasure.R;

import java.util.ArrayList;
import java.util.List;

public class RippleButtonView extends RelativeLayout {
    /**
     * Collects every set made by layoutViews and positionGlow so onDetachedFromWindow can cancel
     * them.
     */
    private List<AnimatorSet> animators=new ArrayList<>();
    private RoundImageView rippleOne;
    private RoundImageView rippleTwo;
    private RoundImageView buttonBackground;
    private ImageView glowFirst;
    private ImageView glowSecond;
    private ImageView glowThird;
    //button text
    private TextView buttonText;
    //宿主的宽高
    private int viewHeight;
    private int viewWidth;
    //初始化measure
    private boolean laidOut;

    public RippleButtonView(Context context) {
        this(context,null);
    }

    public RippleButtonView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RippleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Button的宽高
     */
    private void layoutViews(int width, int height){
        //button layout
        applyCircleLayout(buttonBackground,width,height);

        //第一个水波纹
        applyCircleLayout(rippleOne,width,height);
        // Both rings run a 2000 ms cycle, and the second starts 1000 ms late, so they pulse
        // alternately.
        animators.add(createRippleAnimator(rippleOne, 0, width, height));

        //第二个水波纹
        applyCircleLayout(rippleTwo,width,height);
        animators.add(createRippleAnimator(rippleTwo,1000L, width, height));

        //button文字
        RelativeLayout.LayoutParams params = (LayoutParams) buttonText.getLayoutParams();
        params.height = height;
        params.width = width;
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        buttonText.setLayoutParams(params);

        /**
         * 3个stripe
         */
        glowFirst .setImageResource(R.drawable.zmj);
        glowSecond .setImageResource(R.drawable.zmj);
        glowThird .setImageResource(R.drawable.zmj);
        // Start delays of 0, 400 and 800 ms stagger the three glows.
        positionGlow(glowFirst,0, width, height);
        positionGlow(glowSecond,400, width, height);
        positionGlow(glowThird,800, width, height);

        //各个动画开始
        for (AnimatorSet animator : animators){
            // Starts the sets only after positionGlow has added the glow animators as well.
            animator.start();
        }
    }

    /**
     * 创建stripe的平移与渐变动画
     */
    private  AnimatorSet createGlowAnimator(final View v,long dl,final int width ){
        final AnimatorSet animator = new AnimatorSet();

        //x轴动画偏移值
        float scaleXValue=1.0f*width/30;
        //后5格间隔
        float jian1=scaleXValue/5;
        // Builds 40 x keyframes: 35 even steps up to 29/30 of width, then 5 slower steps ending at
        // width. For width 300 the step is 10, the first run ends near 281.7, and the last five
        // are 292 to 300.
        float topTime=35f;
        float endTime=topTime+5;
        float jj[]=new float[40];


        for (int i=0;i<topTime;i++){
            jj[i]= (float)i*(29*scaleXValue/topTime);
        }
        for (int i=0,s=(int)topTime;i<endTime-topTime;i++){
            jj[i+s]=width-scaleXValue+ (float)(i+1)*jian1;
        }

        ObjectAnimator translationx = ObjectAnimator.ofFloat( v, NativeStringDecoder.decode( new byte[]{}, 60), jj );
        // Also 40 values, one per x keyframe: rise to 1 over 11 entries, hold for 5, then fall to
        // 0 in 24 steps of 1/24.
        ObjectAnimator alpha = ObjectAnimator.ofFloat( v, NativeStringDecoder.decode( new byte[]{}, 29), 0.0f,0.15f,0.2f,0.3f,0.4f,
                0.5f,0.6f,0.7f,0.8f,0.9f,1.0f,1.0f,1.0f,1.0f,1.0f,1.0f,0.9583334f
                ,0.9166667f
                ,0.875f
                ,0.8333334f
                ,0.7916667f
                ,0.75f

                ,0.7083334f
                ,0.6666667f
                ,0.625f
                ,0.5833334f
                ,0.5416667f
                ,0.5f

                ,0.45833334f
                ,0.4166667f
                ,0.375f
                ,0.33333334f
                ,0.2916667f
                ,0.25f

                ,0.20833334f
                ,0.16666667f
                ,0.125f
                ,0.083333336f
                ,0.041666668f
                ,0.0f
        );
        // -1 makes both children repeat indefinitely, while the set's start delay applies only
        // once.
        translationx.setRepeatCount(-1);
        alpha.setRepeatCount(-1);

        animator.setDuration( 2000 );
        animator.setStartDelay( dl);
        animator.play( translationx ).with( alpha );
        return animator;
    }


    private void initViews() {

        rippleOne = new RoundImageView(getContext());
        rippleTwo = new RoundImageView(getContext());
        buttonBackground = new RoundImageView(getContext());
        buttonText = new TextView(getContext());

        glowFirst = new ImageView(getContext());
        glowSecond = new ImageView(getContext());
        glowThird = new ImageView(getContext());

        // Insertion order sets drawing order: rings under the background, text over it, and glows
        // on top. addView also gives each child RelativeLayout params, which applyCircleLayout
        // later casts.
        addView(rippleOne);
        addView(rippleTwo);
        addView(buttonBackground);
        addView(buttonText);
        addView(glowFirst);
        addView(glowSecond);
        addView(glowThird);


        buttonText.setBackgroundColor(Color.TRANSPARENT);//设置背景透明
        buttonText.setId(R.id.qu);
        buttonText.setGravity(Gravity.CENTER);
        buttonText.setTypeface(Typeface.DEFAULT_BOLD);
        buttonText.setTextColor(Color.WHITE);
        buttonText.setTextSize( DensityUtil.dpToPx(getContext(),9));

    }


    /**
     * iniSize is two thirds of the gap between view height and button height. For a 500x150 view,
     * the 400x100 button gets iniSize 33, so rings scale to 433/400 by 133/100, passing two thirds
     * of the growth midway.
     */
    private AnimatorSet createRippleAnimator(final RoundImageView rippleView,long dl, final int width, final int height){
        AnimatorSet animator=new AnimatorSet();
        int iniSize = (viewHeight - height)*2/3;
        float xscale = (width + iniSize)*1.0f / width;
        float yscale = (height + iniSize )*1.0f/ height;

        //x,y轴放大动画
        ObjectAnimator scalex = ObjectAnimator.ofFloat( rippleView, NativeStringDecoder.decode( new byte[]{}, 27), 1, 1+(xscale-1)*2/3,xscale );
        ObjectAnimator scaley = ObjectAnimator.ofFloat( rippleView, StringDecoder.decode( new byte[]{}, 8),  1, 1+(yscale-1)*2/3,yscale );
        //alpha 渐变动画
        ObjectAnimator alpha = ObjectAnimator.ofFloat( rippleView, StringDecoder.decode( new byte[]{}, 110), 1,0.7f,0.0f );
        scalex.setRepeatCount(-1);
        scaley.setRepeatCount(-1);
        alpha.setRepeatCount(-1);

        //动画合成
        animator.setDuration( 2000 );
        animator.setStartDelay( dl  );
        animator.play( scalex ).with( scaley ).with( alpha );
        return animator;
    }


    /**
     * Places a square glow, one fifth of the button height, right-aligned and vertically centred.
     * It then travels buttonmw minus 10 dp. For a 500-wide view, a 400x100 button gives side 20,
     * rootr 125 and buttonmw 75.
     */
    private void positionGlow(final ImageView img, long yz,int width,int height){

        int vw=DensityUtil.dpToPx(getContext(),10);
        //图标高度
        int tut=height / 5;
        //图标距离右侧
        int rootr = (viewWidth - width / 2) / 2 - height / 4;
        //公式 图标在button边缘右侧
        int buttonmw=rootr-(viewWidth-width)/2;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tut,tut);
        params.rightMargin = rootr;
        params.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );
        params.addRule( RelativeLayout.CENTER_VERTICAL );
        img.setLayoutParams(params);
        animators.add( createGlowAnimator( img,yz,buttonmw-vw ) );

    }


    /**
     * 居中并按高度的一半设置圆角
     */
    private void applyCircleLayout(RoundImageView target, int width, int height) {
        // The cast holds because the child was added without params, so RelativeLayout supplied
        // its own. The radius of half the height rounds both ends.
        RelativeLayout.LayoutParams params = (LayoutParams) target.getLayoutParams();
        params.width = width;
        params.height = height;
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        target.setLayoutParams(params);
        target.setRadius(height / 2);
    }


    /**
     * laidOut is not reset here, so a later measure does not rebuild the animators.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            for (final AnimatorSet animator : animators) {
                animator.cancel();
            }
            animators.clear();
        }catch (Exception ignor){
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //宿主的宽高
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Sizes are recorded only for EXACTLY specs, so under other modes they stay 0 and layout
        // never runs.
        if(widthMode == MeasureSpec.EXACTLY){
            viewWidth = widthSize;
        }
        if(heightMode == MeasureSpec.EXACTLY){
            viewHeight = heightSize;
        }

        // Guards against repeat passes adding and starting another full set of animators.
        if (laidOut) {
            return;
        }
        if(viewWidth > 0 && viewHeight > 0){
            laidOut = true;
            // The button takes 2/3 of the height and 4/5 of the width, capped at five times its
            // height. 1000x150 gives height 100, and width 800 is capped to 500.
            int buttonHeight = 2 * viewHeight / 3;
            int buttonWidth = 4 * viewWidth / 5;
            buttonWidth = buttonWidth < 5 * buttonHeight ? buttonWidth : buttonHeight * 5;
            layoutViews(buttonWidth, buttonHeight);
        }

    }

    public TextView getButtonView() {
        return buttonText;
    }

    public void setButtonColor(int col) {
        ColorDrawable bgd = new ColorDrawable(col);
        buttonBackground.setImageDrawable(bgd);
    }

    public void setRipplesColor(int col) {
        // One drawable is shared by both rings, so they always show the same colour.
        ColorDrawable cd = new ColorDrawable(col);
        rippleOne.setImageDrawable(cd);
        rippleTwo.setImageDrawable(cd);
    }

}
