/*
 * Lets the user pick a speed level from 1 to 7 on a seek bar while a label follows the thumb.
 * createView inflates the themed layout once, and initViews wires the bar to CloudSeekBarListener,
 * converts the saved level with levelToProgress and places the label. Each progress change goes
 * back through updateValuePosition, which buckets progress into a level. When a drag ends, the
 * listener stores that label text, and the left header text acts as back.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

public final class CloudSpeedPage extends BasePage implements View.OnClickListener {
  private SeekBar seekBar;
  private SeekBar.OnSeekBarChangeListener seekBarListener = new CloudSeekBarListener(this);
  TextView valueText;
  /**
   * These two pixel widths, of the seekbar_pop and setspeed drawables, are measured in initViews
   * and shrink the track that updateValuePosition splits into 100 steps.
   */
  private int seekBarWidth;
  private int thumbWidth;
  public static int sProgress;
  
  private CloudSpeedPage(BaseBusinessActivity baseBusinessActivity) {
    super(baseBusinessActivity);
  }

  // Maps a stored speed level (1-7) to its seek bar position
  private static int levelToProgress(int speedLevel) {
    // Levels outside 1 to 7 match no case and come back unchanged, so 0 stays 0 and 9 stays 9.
    // Level 4 gives 43, which updateValuePosition labels "4" again.
    switch (speedLevel) {
	    case 1 :
	    	speedLevel = 0;
	    	break;
	    case 2 :
	    	speedLevel = 14;
	    	break;
	    case 3 :
	    	speedLevel = 28;
	    	break;
	    case 4 :
	    	speedLevel = 43;
	    	break;
	    case 5 :
	    	speedLevel = 56;
	    	break;
	    case 6 :
	    	speedLevel = 71;
	    	break;
	    case 7 :
	    	speedLevel = 100;
	    	break;
    }
    return speedLevel;
  }

  // Moves the level label above the thumb and shows the level for the progress
  final void updateValuePosition(int progress)
  {
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
    RelativeLayout.LayoutParams.WRAP_CONTENT);
    DisplayMetrics dm = CommonUtils.getDisplayMetrics(activity);
    // Pixels per progress unit: the screen width minus 46 dp, the pop-up width and half the thumb,
    // using integer division on the half. For example, 1080 px at density 3 with widths 60 and 40
    // gives (1080 - 138 - 60 - 20) / 100 = 8.62, and progress 43 then gives a margin of (int)(60 +
    // 370.66) = 430.
    float f = (dm.widthPixels - 46.0F * dm.density - seekBarWidth - thumbWidth/2) / 100.0F;
    params.leftMargin = (int)(dm.density * 20.0F + f * progress);
    params.topMargin = DisplayUtil.dipToPx(5.0F);
    this.valueText.setLayoutParams(params);
    // The bucket bounds match levelToProgress, so each stored level maps back to itself. Progress
    // 85 to 100 all show "7", and a negative value leaves the text untouched.
    if(progress>=0&&progress<14)
    {
    this.valueText.setText("1");
    }
    else if(progress>=14&&progress<28)
    {
    this.valueText.setText("2");
    }
    else if(progress>=28&&progress<43)
    {
    this.valueText.setText("3");
    }
    else if(progress>=43&&progress<56)
    {
    this.valueText.setText("4");
    }
    else if(progress>=56&&progress<71)
    {
    this.valueText.setText("5");
    }
    else if(progress>=71&&progress<85)
    {
    this.valueText.setText("6");
    }
    else if(progress>=85)
    {
    this.valueText.setText("7");
    }
  }

  public final int getState(PageData pageArgs)
  {
    return super.getState(pageArgs);
  }

  public final View createView(Activity ownerActivity,int index)
  {
  if (rootView == null)
    {
      rootView = ((BaseBusinessActivity)this.activity).changeTheme.inflateView(this.activity,"set_cloud_value_page");
      this.initViews();
    }
    return rootView;
  }
    public final View createView(Object target, int index) {
        return createView((Activity) target, index);
    }

  
  public final void handleMessage(int what,Bundle data)
  {
    
  }

  protected final void initViews()
  {
    super.initViews();
    super.centerText.setText("云台步长设置");
    super.rightText.setVisibility(View.GONE);
    super.leftText.setOnClickListener(this);
    this.seekBar = (SeekBar)this.rootView.findViewById(R.id.cloud_seek_bar);
    this.seekBar.setOnSeekBarChangeListener(this.seekBarListener);
    this.valueText = (TextView)this.rootView.findViewById(R.id.cloud_value_text);
    this.seekBarWidth = CommonUtils.drawableToBitmap(((BaseBusinessActivity)activity).getResources().getDrawable(R.drawable.seekbar_pop)).getWidth();
    this.thumbWidth = CommonUtils.drawableToBitmap(((BaseBusinessActivity)activity).getResources().getDrawable(R.drawable.setspeed)).getWidth();
    // The saved level is a string parsed with Integer.valueOf, so a non-numeric value throws
    // NumberFormatException here.
    this.seekBar.setProgress(levelToProgress(Integer.valueOf(AppPrefs.getInstance(this.activity).getSpeedLevel()).intValue()));
    // This is called directly because setProgress gives no callback when the bar already holds
    // that value, which would leave the label unplaced.
    updateValuePosition(levelToProgress(Integer.valueOf(AppPrefs.getInstance(this.activity).getSpeedLevel()).intValue()));
  }

  public final int leave(PageData arg)
  {
    return super.leave(arg);
  }

  public final void onClick(View view)
  {
    if (super.leftText == view)
      ((BaseBusinessActivity)this.activity).onBackPressed();
    
  }

}
