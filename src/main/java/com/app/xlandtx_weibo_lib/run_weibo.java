/*
 * Shows a two-item chooser dialog and, when an item is tapped, starts a login through the matching
 * weibo client, built from the keys stored by the setters. The listener reads those fields only at
 * tap time, so setSinaKey and setTencnetKey must run before the user picks. onActivityResult
 * forwards to the client kept from the last second-item choice; that field is set only after such
 * a choice.
 */
package com.app.xlandtx_weibo_lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.app.tweibo.weibo_tencent;
import com.app.weibo.weibo_sina;

public class run_weibo {
	private Activity ac;
	public String sina_appkey;
	public String sina_url;
	public String tencent_redirectUri;
	public String tencent_clientId;
	public String tencent_clientSecret;
	
	public void setSinaKey(String appkey,String url){
		sina_appkey=appkey;
		sina_url=url;
	}
	public void setTencnetKey(String redirectUri,String clientId,String clientSecret){
		tencent_redirectUri=redirectUri;
		tencent_clientId=clientId;
		tencent_clientSecret=clientSecret;
	}
	public run_weibo(Activity tempac){
		ac=tempac;
	}
	public void weiboDialog(){
		AlertDialog.Builder builder1 = new AlertDialog.Builder(ac);
		builder1.setTitle("分享到我的微博");
		String[] weibo=new String[]{"新浪微博","腾讯微博"};
		builder1.setItems(weibo, new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				// which is the index into the weibo label array, so 0 is the first label and 1 the
				// second.
				switch(which){
					case 0:
						new weibo_sina(ac,sina_appkey,sina_url).Login();
						break;
						
					case 1:
						// This client is kept in a field so later activity results can reach it;
						// the first-item client is created and discarded.
						my_weibo_tencent=new weibo_tencent(ac,tencent_redirectUri,tencent_clientId,tencent_clientSecret);
						my_weibo_tencent.Login();
						break;
				}
			}
		});
		
		AlertDialog a1 = builder1.create();
		a1.show();
	}
	private weibo_tencent my_weibo_tencent;
	/**
	 * Meant to be called from the host Activity's onActivityResult; all three arguments are passed
	 * on unchanged.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		my_weibo_tencent.onActivityResult(requestCode, resultCode,data);
	}
}
