/*
 * Runs the pre-login welcome screen: a four-page picture pager whose sun, moon, houses, coins,
 * star, magnifier and bottom menu change as the user pages, plus Login, Register and Try buttons.
 * getView inflates the layout, reloads the shared picture list, builds a BannerPagerAdapter and
 * binds views with paging locked. Message 110 then measures the sun and starts the house chain in
 * HouseSequenceListener, whose end unlocks paging and attaches this page as listener. After that,
 * onPageSelected sets each page's resting scene and onPageScrolled interpolates between pages,
 * sharing the position, direction and settling fields.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.ExperienceBackActivity;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.SecondLeverPageActivity;
import com.ixvelor.android.surfingeyes.ui.viewpager.CustomViewPager;

import java.util.ArrayList;

/**
 * 先接受页面
 * @ClassName: PreLoginPage 
 */
public final class PreLoginPage extends BaseResultTask
implements ViewPager.OnPageChangeListener,View.OnClickListener{
	/**
	 * Pixels subtracted from the sun's measured screen Y to get its top margin; handleTaskMessage
	 * and onPageSelected use the literal 100 for the same value.
	 */
	private static final int SUN_OFFSET = 100;
	/** 轮播视图对象 */
	CustomViewPager viewPager;
	/** 轮播适配器对象 */
	BannerPagerAdapter adapter;
	/** 登陆按钮 */
	TextView loginText;
	/** 注册按钮 */
	TextView registerText;
	/** 体验按钮 */
	TextView experienceText;
	/** 底部菜单会动部分 */
	private ImageView starImage;
	/** 放大镜 */
	private ImageView queryImage;
	private ImageView moneyLeftImage;
	private ImageView moneyRightImage;
	/** 星星的动画 */
	private AnimationDrawable starAnimation;
	/** 查询框的动画动画 */
	private AnimationDrawable queryAnimation;
	/** 底部菜单*/
	private LinearLayout bottomMenu;
	/** 图片 */
	private ImageView sunImage;
	private ImageView moonImage;
	/** 图片布局参数  */
	private RelativeLayout.LayoutParams sunParams;
	private RelativeLayout.LayoutParams moonParams;
	/** 轮播切换动画*/
	private TranslateAnimation translateAnimation;
	/** 房子图片 */
	ImageView house1Image;
	ImageView house2Image;
	ImageView house3Image;
	ImageView house4Image;
	/**
	 * True from onPageSelected until onPageScrolled sees an offset fraction of 0; while true, the
	 * per-page interpolation in onPageScrolled is skipped so the selected scene is not overwritten
	 * during the settle.
	 */
	boolean settling =false;
	/**
	 * Pixel offset from the previous onPageScrolled call, compared with the new one to set
	 * movingLeft or movingRight; -1 means no call yet.
	 */
	float lastOffset = -1;
	boolean movingRight = false;
	boolean movingLeft = false;
	/** 当前页数的索引  */
	private int position = 0;
	public PreLoginPage(BaseBusinessActivity activity) {
		super(activity);
	}

	/**
	 * Repeats getView's steps: inflate once, reload pictures, build a new adapter, bind views, and
	 * jump to login when the banner flag is clear.
	 */
	private View inflateView(Activity host, int index) {
		if (pageView == null) {
			 pageView = LayoutInflater.from(activity).inflate(
					R.layout.pre_login_page, null);
		}
        loadPictures();
        adapter = new BannerPagerAdapter(this);
        bindViews();
        if (!AppPrefs.getInstance(activity).isLoggedIn()) {
			loginText.performClick();
		}
        return pageView;
	}

	@Override
	public int onEnter(PageData enterArgs) {
		LogUtil.d("test1", "进入enter");
		return 0;
	}
	
	@Override
	public void handleTaskMessage(int what, Bundle b) {
		// Message 110 is logged as a window-change update; the first time it records the sun's
		// screen Y and height and starts the house sequence, then every time it sets the sun's top
		// margin to that Y minus 100.
		switch (what) {
		case 110:
			LogUtil.d("zzh", "UPDATE_ONWINDOWSCHANGE");
			LogUtil.d("test", "sun_height------>" + sun_height);
			// sun_height is never reset to -1, so this block runs once per page instance.
			if (sun_height == -1) {
				LogUtil.d("test", "sun_height------>进入了三四十" + sun_height);
				int tmp[] = new int[2];
				sunImage.getLocationOnScreen(tmp);
				sun_height = tmp[1];
				/** 动画的 */
				sun_below = sunImage.getHeight();
				/** 房子第一次进入动画*/
				house4Image.setVisibility(View.VISIBLE);
				// Only house 4 is shown here; HouseSequenceListener reveals the other three as
				// each one ends, and the last one unlocks paging.
				animateSlide(house4Image, 0, DisplayUtil.dipToPx(100));
				// Builds the view for picture index 3 and adds it straight to the pager, which
				// needs at least four pictures; loadPictures supplies exactly four.
				adapter.createItemView(viewPager, 3);
				adapter.notifyDataSetChanged();
			}
			// sunParams is the sun's own params object, so the new margin applies at its next
			// layout pass even without setLayoutParams.
			sunParams.setMargins(0, sun_height - 100, 0, 0);
			break;

		default:
			break;
		}
	}

	@Override
	public void attachActivity(BaseBusinessActivity businessActivity) {
	}
	
	@Override
	public int leave(PageData leaveArgs) {
		
		return 0;
	}
	
	@Override
	public boolean handleBack() {
		CacheManager.release();
		CacheManager.clear();
		return false;
	}
	/**
	 * Shared static list: BannerPagerAdapter reads its size and items, and a loadPictures call on
	 * any instance replaces its contents.
	 */
	public static ArrayList pictures = new ArrayList();
	/**
	 * 
	 * @Title: loadPictures 
	 */
	private void loadPictures() {
		if (pictures.size() != 0) {
			pictures.clear();
		}		
		for (int i = 1;i<=4;i++){					
			// Drawables are found by name, pic_1 to pic_4, through changeTheme, so adapter index i
			// shows pic_(i+1).
			pictures.add(((BaseBusinessActivity) activity).changeTheme.getDrawable(
					((BaseBusinessActivity) activity).changeTheme.getResourceId("pic_"+i, "drawable")));
		}
	}
	/**
	 * Sun's top Y on screen in pixels; -1 means not measured yet, which also keeps paging locked
	 * in bindViews.
	 */
	private int sun_height = -1;
	@Override
    public View getView(Object page_data, int wc_ret) {
		// The layout is inflated once and reused. Pictures, adapter and bindings are rebuilt on
		// every call; paging is locked only while the sun is not yet measured.
		if (pageView == null) {
			 pageView = LayoutInflater.from(activity).inflate(
					R.layout.pre_login_page, null);
		}
        loadPictures();
        adapter = new BannerPagerAdapter(this);
        bindViews();
        // Once the banner has been seen (the flag read as isLoggedIn is cleared by a tap on Login,
        // a login or a logout), the login screen opens at once through a simulated click on the
        // login button.
        if (!AppPrefs.getInstance(activity).isLoggedIn()) {
			loginText.performClick();
		}
        return pageView;
    }

    @Override
    public View updateView(int wc_ret, PageData page_data) {
        return null;
    }

   /**
	 * 
	* @Title: bounceView 
	* @Description: 动画
	* @param v
	* @param origin
	* @param distance
	 */
	private void bounceView(View v,float origin,float distance){
		// Moves only along X, from 0 to distance; origin goes to LayoutEndListener, which stores 0
		// instead.
		TranslateAnimation anim = new TranslateAnimation(0,distance,0,0);
		anim.setInterpolator(new OvershootInterpolator());
		anim.setDuration(400);
		anim.setStartOffset(0);
		anim.setAnimationListener(new LayoutEndListener(this,v,distance,origin));	
		v.startAnimation(anim);

	}

	/**
	 * 
	* @Title: animateSlide 
	* @Description: 房子的平移动画
	* @param v
	* @param origin
	* @param distance
	 */
	public void animateSlide(View v,float origin,float distance)
	{
	    // A zero-distance translation: the house does not move while it runs, so the 400 ms
	    // animation acts as a delay before HouseSequenceListener shifts it down by distance.
	    translateAnimation = new TranslateAnimation(0 , 0, 0 ,0);  
	    translateAnimation.setInterpolator(new OvershootInterpolator());
	    translateAnimation.setDuration(400);
	    translateAnimation.setStartOffset(0);
	    translateAnimation.setAnimationListener(new HouseSequenceListener(this,v, distance, origin));
	    v.startAnimation(translateAnimation);  
	        
	}	
	
	/**
	 * 
	* @Title: bindViews 
	* @Description: 绑定界面
	 */
	private void bindViews() {
		viewPager = (CustomViewPager) pageView.findViewById(R.id.pre_login_vp);
		// Before the sun is measured, paging stays disabled, with no page listener, until the
		// last house finishes its slide.
		if (sun_height == -1) {
			viewPager.setOnPageChangeListener(null);
			viewPager.setScanScroll(false);
		}
		loginText = (TextView) pageView.findViewById(R.id.pre_login_tv);
		registerText = (TextView) pageView.findViewById(R.id.pre_register_tv);
		experienceText = (TextView) pageView.findViewById(R.id.pre_exper_tv);
		//设置动画者
		starImage = (ImageView) pageView.findViewById(R.id.star_oneshot_img);
		// The star and magnifier backgrounds must be AnimationDrawables in the layout, or these
		// casts throw ClassCastException.
		starAnimation = (AnimationDrawable) starImage.getBackground();
		// Every animated extra starts hidden; onPageSelected and onPageScrolled show the ones each
		// page needs.
		starImage.setVisibility(View.GONE);
		// 钱币
		moneyLeftImage = (ImageView) pageView.findViewById(R.id.money_left_img);
		moneyLeftImage.setVisibility(View.GONE);
		moneyRightImage = (ImageView) pageView.findViewById(R.id.money_right_img);
		moneyRightImage.setVisibility(View.GONE);
		//放大镜动画
		queryImage = (ImageView) pageView.findViewById(R.id.query_onshot_img);
		queryAnimation = (AnimationDrawable) queryImage.getBackground();
		queryImage.setVisibility(View.GONE);
		//底部码单
		bottomMenu = (LinearLayout) pageView.findViewById(R.id.bottom_memu);
		bottomMenu.setVisibility(View.GONE);
		//房子
		house1Image = (ImageView) pageView.findViewById(R.id.house_1_img);
		house1Image.setVisibility(View.GONE);
		house2Image = (ImageView) pageView.findViewById(R.id.house_2_img);
		house2Image.setVisibility(View.GONE);
		house3Image = (ImageView) pageView.findViewById(R.id.house_3_img);
		house3Image.setVisibility(View.GONE);
		house4Image = (ImageView) pageView.findViewById(R.id.house_4_img);
		house4Image.setVisibility(View.GONE);
		// 太阳
		sunImage = (ImageView) pageView.findViewById(R.id.sun);
		// The sun and moon params are kept as fields and mutated in place by the paging callbacks,
		// so both views must sit inside a RelativeLayout.
		sunParams = (RelativeLayout.LayoutParams) sunImage.getLayoutParams();
		// 月亮
		moonImage = (ImageView) pageView.findViewById(R.id.moon);
		moonParams = (RelativeLayout.LayoutParams) moonImage.getLayoutParams();
		
		viewPager.setAdapter(adapter);
		loginText.setOnClickListener(this);
		registerText.setOnClickListener(this);
		experienceText.setOnClickListener(this);
	}
	
	/**
	 * Sun's measured height in pixels, recorded with sun_height; used to restore the full height
	 * of the sun or moon when a page settles.
	 */
	private int sun_below = 0;

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// State 1 is ViewPager.SCROLL_STATE_DRAGGING: when a drag starts, the star, both coins and
		// the magnifier are hidden at once.
		if(arg0 == 1){
			LogUtil.d("zzh", "hehe");
			if (starImage.getVisibility() == View.VISIBLE) {
				starImage.setVisibility(View.GONE);
			}
			if (moneyLeftImage.getVisibility() == View.VISIBLE) {
				moneyLeftImage.setVisibility(View.GONE);
			}
			if (moneyRightImage.getVisibility() == View.VISIBLE) {
				moneyRightImage.setVisibility(View.GONE);
			}
			if (queryImage.getVisibility() == View.VISIBLE) {
				queryImage.setVisibility(View.GONE);
			}
			
		}
	}

	/**
	 * arg1 is the offset fraction and arg2 the pixel offset past page arg0; arg0 is ignored and
	 * the stored position is used instead.
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		/** 增加左右滑动判断 **/ 
		if (arg2 == 0&& lastOffset != 0&&settling == false) {
			// 根据索引来对应和设定页面参数
			switch (position) {
			// Reached when the pixel offset returns to 0 after a nonzero one while not settling,
			// that is a drag released back onto the same page; each case restores that page's
			// resting scene without touching houses or coins.
			case 0:
				sunParams.setMargins(0, sun_height - 100, 0, 0);
				sunImage.setVisibility(View.VISIBLE);
				sunParams.height = sun_below;
				sunImage.setLayoutParams(sunParams);
				moonImage.setVisibility(View.GONE);
				starImage.setVisibility(View.GONE);
				queryImage.setVisibility(View.GONE);
				bottomMenu.setVisibility(View.GONE);
				break;
			case 1:
				sunImage.setVisibility(View.VISIBLE);
				sunParams.height = sun_below;
				sunImage.setLayoutParams(sunParams);
				moonImage.setVisibility(View.GONE);
				starImage.setVisibility(View.VISIBLE);
				starAnimation.start();
				queryImage.setVisibility(View.GONE);
				bottomMenu.setVisibility(View.GONE);
				break;
			case 2:
				sunParams.setMargins(0, 0, 0, 0);
				sunImage.setVisibility(View.VISIBLE);
				sunParams.height = sun_below;
				sunImage.setLayoutParams(sunParams);
				moonImage.setVisibility(View.GONE);
				starImage.setVisibility(View.GONE);
				queryImage.setVisibility(View.GONE);
				bottomMenu.setVisibility(View.GONE);
				break;
			case 3:
				moonParams.setMargins(0, 100, 0, 0);
				sunImage.setVisibility(View.GONE);
				moonImage.setVisibility(View.VISIBLE);
				moonParams.height = sun_below;
				moonImage.setLayoutParams(moonParams);
				starImage.setVisibility(View.GONE);
				queryImage.setVisibility(View.VISIBLE);
				queryAnimation.start();
				bottomMenu.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
		// The settle started by onPageSelected ends once the offset fraction reaches 0.
		if (this.settling && arg1 == 0) {
			this.settling = false;
		}
		/** 记录最后一次移动的方向 **/ 
		if (this.lastOffset > arg2) {
			// A falling pixel offset, e.g. 300 then 250, counts as moving left; a rising one as
			// moving right; an equal one clears both.
			this.movingLeft = true;
			this.movingRight = false;
		} else if (this.lastOffset < arg2) {
			this.movingLeft = false;
			this.movingRight = true;
		} else if (this.lastOffset == arg2) {
			this.movingRight = false;
			this.movingLeft = false;
		}
		this.lastOffset = arg2;
		
		if (sun_height == -1) {
			int tmp[] = new int[2];
			sunImage.getLocationOnScreen(tmp);
			sun_height = tmp[1];
		}
		
		// 滑动的过程
		if (this.settling
				|| (this.position != 0)) {
		} else {
			// On page 0 the sun rises as the offset grows: with sun_height 400 and arg1 0.25 the
			// margin is 300 × 0.75 = 225 px, and at arg1 1 it reaches 0.
			sunParams.setMargins(0,(int)((sun_height-SUN_OFFSET)*(1.0-arg1)), 0, 0);
			sunImage.setLayoutParams(sunParams);
				// Any rightward step from page 0 hides every visible house; onPageSelected shows
				// them again when page 0 is selected.
				if (movingRight) {
					/** 房子页面移动到一半,房子就消失 **/ 
					if (house1Image.getVisibility() == View.VISIBLE) {
						house1Image.setVisibility(View.GONE);
					}
					if (house2Image.getVisibility() == View.VISIBLE) {
						house2Image.setVisibility(View.GONE);
					}
					if (house3Image.getVisibility() == View.VISIBLE) {
						house3Image.setVisibility(View.GONE);
					}
					if (house4Image.getVisibility() == View.VISIBLE) {
						house4Image.setVisibility(View.GONE);
					}
					
				}

		}
		// Page 1, not settling, with a nonzero offset below 0.75: the star hides, and the sun's
		// top margin becomes (1 − arg1) × 100 when moving right (50 px at 0.5) or follows the page
		// 0 formula when moving left.
		if (this.settling || (this.position != 1 )
				|| arg2 == 0 
				|| arg1 >= 0.75) {
			
		} else {
			starImage.setVisibility(View.GONE);
			if (movingRight) {
				sunParams.setMargins(0, (int)((1.0-arg1)*100.0), 0, 0);
				sunImage.setLayoutParams(sunParams);
			}else if (movingLeft) {
				sunParams.setMargins(0,(int)((sun_height-SUN_OFFSET)*(1.0-arg1)), 0, 0);
				sunImage.setLayoutParams(sunParams);
			}

		}
		// Page 2 with arg1 strictly between 0.1 and 0.75: moving right, the sun shrinks while the
		// moon grows and drops, e.g. at 0.4 the sun is 60 px tall and the moon's height and top
		// margin are 40 px; moving left only the sun's margin changes.
		if (this.settling || (this.position != 2 )
				|| arg2 == 0 
				|| arg1 >= 0.75||arg1<= 0.1) {
			
		} else {
			
			if (movingRight) {
				LogUtil.d("zzh", "left");
				sunParams.height = (int)((1.0-arg1)*100.0);
				sunImage.setLayoutParams(sunParams);;
				moonImage.setVisibility(View.VISIBLE);
				moonParams.height = (int)(arg1*100.0);
				moonParams.setMargins(0,(int)(arg1*100.0), 0, 0);
				moonImage.setLayoutParams(moonParams);;
			}else if (movingLeft) {
				LogUtil.d("zzh", "right");
				sunParams.setMargins(0, (int)((1.0-arg1)*100.0), 0, 0);
				sunImage.setLayoutParams(sunParams);

			}
		}
		// Page 3 applies the same sun-to-moon crossfade on any nonzero offset, with no direction
		// or range check.
		if (this.settling || (this.position != 3 )
				|| arg2 == 0) {
		
		} else {
			
			sunParams.height = (int)((1.0-arg1)*100.0);
			sunImage.setLayoutParams(sunParams);;
			moonImage.setVisibility(View.VISIBLE);
			moonParams.height = (int)(arg1*100.0);
			moonParams.setMargins(0,(int)(arg1*100.0), 0, 0);
			moonImage.setLayoutParams(moonParams);;
		}
	}

	@Override
	public void onPageSelected(int arg0) {
		// Direction is reset so the next drag starts fresh, and settling is set so onPageScrolled
		// leaves this scene alone until the offset fraction returns to 0.
		movingLeft = false;
		movingRight = false;
		this.position = arg0;

		this.settling = true;
		switch (position) {
		case 0:
			sunParams.setMargins(0, sun_height - 100, 0, 0);
			sunImage.setVisibility(View.VISIBLE);
			sunParams.height = sun_below;
			sunImage.setLayoutParams(sunParams);
			moonImage.setVisibility(View.GONE);
			starImage.setVisibility(View.GONE);
			queryImage.setVisibility(View.GONE);
			bottomMenu.setVisibility(View.GONE);
			moneyLeftImage.setVisibility(View.GONE);
			moneyRightImage.setVisibility(View.GONE);
			/** 房子出现 **/ 
			house1Image.setVisibility(View.VISIBLE);
			house2Image.setVisibility(View.VISIBLE);
			house3Image.setVisibility(View.VISIBLE);
			house4Image.setVisibility(View.VISIBLE);
			break;
		case 1:
			/** 房子消失 **/ 
			house1Image.setVisibility(View.GONE);
			house1Image.clearAnimation();
			house2Image.setVisibility(View.GONE);
			house2Image.clearAnimation();
			house3Image.setVisibility(View.GONE);
			house3Image.clearAnimation();
			house4Image.setVisibility(View.GONE);
			house4Image.clearAnimation();
			
			sunImage.setVisibility(View.VISIBLE);
			sunParams.height = sun_below;
			sunImage.setLayoutParams(sunParams);;
			moonImage.setVisibility(View.GONE);
			starImage.setVisibility(View.VISIBLE);
			starAnimation.start();
			queryImage.setVisibility(View.GONE);
			bottomMenu.setVisibility(View.GONE);
			moneyLeftImage.setVisibility(View.GONE);
			moneyRightImage.setVisibility(View.GONE);
			break;
		case 2:
			house1Image.setVisibility(View.GONE);
			house1Image.clearAnimation();
			house2Image.setVisibility(View.GONE);
			house2Image.clearAnimation();
			house3Image.setVisibility(View.GONE);
			house3Image.clearAnimation();
			house4Image.setVisibility(View.GONE);
			house4Image.clearAnimation();
			
			sunParams.setMargins(0, 0, 0, 0);
			sunImage.setVisibility(View.VISIBLE);
			sunParams.height = sun_below;
			sunImage.setLayoutParams(sunParams);;
			moonImage.setVisibility(View.GONE);
			starImage.setVisibility(View.GONE);
			queryImage.setVisibility(View.GONE);
			bottomMenu.setVisibility(View.GONE);
			// The coins are shown, then bounced 100 px outward, the left coin to the left and the
			// right coin to the right.
			moneyLeftImage.setVisibility(View.VISIBLE);
			moneyRightImage.setVisibility(View.VISIBLE);
			// 钱币动画
			bounceView(moneyLeftImage, 0, -100);			
			bounceView(moneyRightImage, 0, +100);
			break;
		case 3:
			house1Image.setVisibility(View.GONE);
			house1Image.clearAnimation();
			house2Image.setVisibility(View.GONE);
			house2Image.clearAnimation();
			house3Image.setVisibility(View.GONE);
			house3Image.clearAnimation();
			house4Image.setVisibility(View.GONE);
			house4Image.clearAnimation();
			
			// The moon takes the sun's stored height and a 100 px top margin while the magnifier
			// animation and the bottom menu appear.
			moonParams.setMargins(0, 100, 0, 0);
			sunImage.setVisibility(View.GONE);
			moonImage.setVisibility(View.VISIBLE);
			moonParams.height = sun_below;
			moonImage.setLayoutParams(moonParams);;
			starImage.setVisibility(View.GONE);
			queryImage.setVisibility(View.VISIBLE);
			queryAnimation.start();
			bottomMenu.setVisibility(View.VISIBLE);
			moneyLeftImage.setVisibility(View.GONE);
			moneyRightImage.setVisibility(View.GONE);
			break;

		default:
			break;
		}
		
	}

	@Override
	public void setStatus(int status) {
		
	} 

	/**
	 * 获取当前网络是否可用
	 */
	private boolean isNetworkAvailable() {
		return NetworkUtil.isNetworkAvailable(activity);
	}
	private void showNetworkDialog() {
		// 构建对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Every dialog text is looked up by name through changeTheme; confirm opens wireless
		// settings through ConfirmClickListener, cancel only dismisses.
		builder.setMessage(((BaseBusinessActivity) activity).changeTheme.getResourceId(
				"connent_mode_unavailable", "string"));
		builder.setTitle(((BaseBusinessActivity) activity).changeTheme.getResourceId(
				"net_is_null", "string"));
		builder.setPositiveButton(((BaseBusinessActivity) activity).changeTheme.getResourceId(
				"btn_text_sure", "string"),
				new ConfirmClickListener(this)).setNegativeButton(
				((BaseBusinessActivity) activity).changeTheme.getResourceId(
						"btn_text_cancel", "string"),
				new CancelClickListener(this));
		builder.create().show();
	}
	@Override
	public void onClick(View v) {
		if (v == loginText) {
			// Opening login clears the banner flag, so later starts open the login page at once.
			if (AppPrefs.getInstance(activity).isLoggedIn()) {
				AppPrefs.getInstance(activity).setLoggedIn(false);
			}
			// The new login page is stored in the app's nextPage field before
			// SecondLeverPageActivity starts; its result for request code 103 comes back to the
			// activity's onActivityResult.
			LoginPage login = new LoginPage((BaseBusinessActivity) activity);
			((BaseBusinessActivity) activity).surfingApp.nextPage = login;
            
            Intent intent1 = new Intent();
            intent1.setClass(activity, SecondLeverPageActivity.class);
            BaseBusinessActivity f = (BaseBusinessActivity) activity;
            f.startActivityForResult(intent1,103);
		} else if (v == registerText) {

			// Same hand-off as login, but started without a result and without touching the banner
			// flag.
			RegisterPage register = new RegisterPage(
					(BaseBusinessActivity) activity);
			((BaseBusinessActivity) activity).surfingApp.nextPage = register;
            
            Intent intent2 = new Intent();
            intent2.setClass(activity, SecondLeverPageActivity.class);
            BaseBusinessActivity f = (BaseBusinessActivity) activity;
            f.startActivity(intent2);
		} else if (v == experienceText) {
			// status mirrors network availability, 0 without network and 1 with it; 0 shows the
			// dialog instead of opening the experience screen.
			int status = 0;
			boolean mflag = isNetworkAvailable();
			if (mflag == false) {
				status = 0;
			} else {
				status = 1;
			}
			if (status == 0) {
				showNetworkDialog();
			} else {
				
				Intent intent3 = new Intent();
				intent3.setClass(activity,	ExperienceBackActivity.class);
				intent3.putExtra("fromlogin", true);
				((BaseBusinessActivity) activity).startActivity(intent3);
				
			}
		}
	}
	
	
}
