/*
 * Shows whatever page the application has queued in nextPage. onCreate points the shared bridge at
 * this activity's UI handler, connects it, adopts the queued page as both page and curPage, then
 * initializes and displays its view; when nothing is queued the activity finishes instead.
 * Commands go out through the bridge, and back presses go to the page first. onDestroy detaches
 * the page view before dropping both references.
 */
package com.ixvelor.android.surfingeyes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import unnamed.PageData;
import unnamed.BasePage;
import unnamed.CacheManager;

/**
 * 界面UI的处理
 * 
 */
public  class SecondLeverPageActivity extends BaseBusinessActivity {

	
	/**
	 * 当前的Page
	 * 
	 */
	private BasePage page;
	
	private SurfingApp app;
	
	private SurfingBridge bridge;

    @Override
    protected void onRestart() {
    	// The bridge comes from the application, so its handler is pointed back at this activity
    	// before the page refreshes.
    	bridge.setHandler(updateUIHandler);
        this.page.refresh((PageData) null);
        super.onRestart();
    }

    /**
     * 退出当前activity
     */
	 @Override
     public void finish() {
         super.finish();
     }

	 /**
		 * 初始化视图
		 */
		private void initPage(){
			if(app.nextPage!=null){
				app.nextPage.setActivity(this);
				curPage = page = app.nextPage;
				page.setActivity(this);
				page.init(this, 0);
			}else{
				finish();
			}
		}
	    
	    
	/**
	 * 创建动态的UI
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        CacheManager.getInstance();
        CacheManager.addActivity(this);
        this.app = (SurfingApp)this.getApplication();
        this.bridge = (SurfingBridge)app.getBridge();
        this.mAService=app.getAlarmService();
        this.app.initServices();
        bridge.setHandler(this.updateUIHandler);
        bridge.connect();
        if(app.nextPage!=null){
			app.nextPage.setActivity(this);
			curPage = page = app.nextPage;
			page.setActivity(this);
			page.init(this, 0);
		}else{
			finish();
		}
        if(curPage!=null)
        {
        	// A view can have only one parent, so it is detached from any earlier container before
        	// setContentView adds it.
        	if(curPage.getView()!=null&&(ViewGroup)curPage.getView().getParent()!=null)  ((ViewGroup)curPage.getView().getParent()).removeAllViews(); 
        	setContentView(curPage.getView());
        	curPage.refresh(null);
        }
	}

	@Override
	public Handler getUIHandler() {
		return this.updateUIHandler;
	}

	@Override
	public void sendCMD(int cmd, Bundle data) {
		this.bridge.sendCommand(cmd, data);
		// The command is sent first; a reconnect is started only when the bridge reports it is not
		// connected.
		if(!bridge.isConnected())
		{
	    	bridge.connect();
		}
	}

	@Override
	public void onBackPressed() {
		// The page may consume the back press; with no page, or when handleBack returns false,
		// onBackPressed0 runs instead.
		if (page == null || !page.handleBack()) {
			onBackPressed0();
		}
	}
	
	@Override
	protected void onDestroy() {
		if(this.page!=null)
		{
			if(curPage.getView()!=null&&(ViewGroup)curPage.getView().getParent()!=null)  ((ViewGroup)curPage.getView().getParent()).removeAllViews(); 
	    	curPage=null;
			this.page=null;
		}
		super.onDestroy();
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
