/*
 * Keeps one process-wide agent that routes results to callbacks chosen by request type, plus a
 * title-less, empty relay activity. The relay forwards its launch extras (token, req_type,
 * SERVER_TYPE, SPASS_APP_ID) to AgentActivity under request code 1000. When AgentActivity returns,
 * the relay reads code, msg and req_type from the result, hands them to the singleton's
 * dispatchResult and finishes itself, so callbacks fire on whichever agent instance was created
 * first.
 */
package com.renvadex.payment.skpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.renvadex.payment.skpay.activity.AgentActivity;

public class SKPayAgent
{
	private static SKPayAgent instance;
	private Context context;
	private boolean ready = false;
	private PayCallback authCallback;
	private PayCallback setupCallback;
	private PayCallback paymentCallback;
	private PayCallback settingCallback;
	private PayCallback serviceCallback;


	public interface PayCallback
	{
		public void onPayResult(int code, String errMessage);
	}

	public enum ServerType
	{
		DEVELOPMENT,
		PRODUCTION_READY,
		PRODUCTION,
	}

	private SKPayAgent(Context context)
	{
		this.context = context;
	}

	/**
	 * The first call's context is kept; later calls return the same agent and ignore their
	 * argument.
	 */
	public static SKPayAgent getInstance(Context context)
	{
		if (instance == null)
			instance = new SKPayAgent(context);
		return instance;
	}

	// Routes the result to the callback registered for the request type
	private void dispatchResult(int req_type, int code, String errorMessage)
	{
		PayCallback callback = null;
		// For example req_type 6 reaches serviceCallback, while 3, or the -100 default from a
		// missing extra, matches no branch and the result is dropped.
		if(req_type == 1 && authCallback != null)
			callback = authCallback;
		else if(req_type == 0 && setupCallback != null)
			callback = setupCallback;
		else if(req_type == 2 && paymentCallback != null)
			callback = paymentCallback;
		else if(req_type == 4 && settingCallback != null)
			callback = settingCallback;
		else if((req_type == 5 || req_type == 6) && serviceCallback != null)
			callback = serviceCallback;

		if(callback != null)
			callback.onPayResult(code, errorMessage);
	}

	public static class SKPayOp extends Activity
	{
		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);

			LinearLayout topLayout = new LinearLayout(this);
			// Window features must be requested before content is set, so this call has to stay
			// ahead of setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(topLayout);

			Intent i = getIntent();
			String token = i.getStringExtra("token");

			// A missing extra is forwarded to AgentActivity as -1.
			int req_type = i.getIntExtra("req_type", -1);

			ServerType serverType = (ServerType) i.getSerializableExtra("SERVER_TYPE");	

			String appId = i.getStringExtra("SPASS_APP_ID");

			Intent intent = new Intent(this, AgentActivity.class);
			intent.setAction(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

			intent.putExtra("req_type", req_type);
			intent.putExtra("token", token);
			intent.putExtra("SERVER_TYPE", serverType);
			intent.putExtra("SPASS_APP_ID", appId);

			startActivityForResult(intent, 1000);
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode)
			{
			case 1000:
				// With no result data no callback fires, but the relay still finishes.
				if (data != null)
				{
					int code = data.getIntExtra("code", -100);
					String errMessage = data.getStringExtra("msg");
					int req_type = data.getIntExtra("req_type", -100);

					SKPayAgent.getInstance(this).dispatchResult(req_type, code, errMessage);
				}
				finish();
				break;
			}
		}
	}

}
