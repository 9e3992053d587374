package unnamed;

/**
 * 刷新回调
 *
 */
public interface RefreshCallback {  
	/** 下拉刷新*/
	void onComplete();  

}
