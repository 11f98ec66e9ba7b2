/*
 * Connects the game's platform calls and Activity lifecycle to UCGameSDK and reports results to
 * Unity through UnitySDKMsg. onCreate stores the Context in me and runs raldeRoInit, so every call
 * that goes through curActivity() or me needs onCreate to have run first with an Activity. Login,
 * float-button, logout and exit work is posted to the UI thread. The login and pay callbacks
 * convert SDK data through PlatformConvert before messaging Unity.
 */
package com.raldero.sdksign;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.brivovia.ucgamesdk.APNUtil;
import com.brivovia.ucgamesdk.RaldeRoConfig;
import com.obdevex.RoleKeys;
import com.obdevex.UnitySDKMsg;
import com.obdevex.interfaces.IActivity;
import com.obdevex.interfaces.IPlatformSDK;
import com.unity3d.player.UnityPlayer;
import com.nortetix.ios.zqfy.DataConvertSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UC平台SDK实现
 */
public class UCPlatformSDK implements IPlatformSDK, IActivity {

	/**
	 * 当前平台Activity
	 * @return 当前Activity
	 */
	private Activity curActivity() {
		// Casts the Context stored by onCreate. Before onCreate this returns null, and a Context
		// that is not an Activity makes the cast throw ClassCastException.
		return (Activity) me;
	}

	private Context me;
	@Override
	public void InitSDK(Context context) {
		// The passed context is not stored here; raldeRoInit reads me, so the assignment in onCreate
		// must come first.
		raldeRoInit();
	}

	/**
	 * 判断网络
	 */
	public void checkNetwork() {

		// With no network, a dialog offers system settings or ends the process; the SDK is
		// initialized only when a network is available.
		if (!APNUtil.isNetworkAvailable(me)) {
			AlertDialog.Builder ab = new AlertDialog.Builder(me);
			ab.setMessage("网络未连接,请设置网络");
			ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					((Activity) me).startActivityForResult(intent, 0);
				};
			});
			ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				};
			});
			ab.show();
		} else {
			raldeRoInit();
		}
	}
	
	/**
	 * 初始化UC SDK，内部使用。
	 */
	private void raldeRoInit() {
		// 设置注销监听（可选）
		try {
			// Registered before initSDK. Status 0 destroys the float button and tells Unity about
			// the logout, -2 logs the account out, and -11 starts login again.
			UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
				@Override
				public void callback(int statuscode, String msg) {
					// At most one of these independent checks matches a code; codes other than
					// -10, -11, 0 and -2 are ignored.
					if (statuscode == -10) {
						// 没有初始化，重新初始化
						raldeRoInit();
					}
					if (statuscode == -11) {
						// 重新登录
						Login();
					}
					if (statuscode == 0) {
						// 游戏注销成功
						raldeRoDestoryFloatButton();
						UnitySDKMsg.Logout();
					}
					if (statuscode == -2) {
						// 账号退出
						raldeRoLogout();
					}
				}
			});
		} catch (UCCallbackListenerNullException e1) {

		}

		try {
			// 如果调用 setOrientation 方法，请在初始化 SDK 前调用。
			GameParamInfo gpi = new GameParamInfo();
			// A non-numeric id makes parseInt throw NumberFormatException, which the generic catch
			// below prints, so initSDK is not reached.
			gpi.setCpId(Integer.parseInt(DataConvertSDK.getCpID()));
			gpi.setGameId(Integer.parseInt(DataConvertSDK.getAppID()));
			gpi.setServerId(RaldeRoConfig.serverId);
			gpi.setFeatureSwitch(new FeatureSwitch(true, false));
			// Orientation and login UI are set before initSDK is called, as the note above
			// requires; the init callback ignores its result code.
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
			// 选填，此处演示启用横屏登录界面
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
			// 必填，调用初始化
			UCGameSDK.defaultSDK().initSDK(curActivity(), UCLogLevel.DEBUG, RaldeRoConfig.debugMode, gpi, new UCCallbackListener<String>() {
                        @Override
                        public void callback(int code, String msg) {
                        }
                    });
		} catch (UCCallbackListenerNullException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			// Failures are only printed; raldeRoInit runs again only when the login or logout
			// listener receives code -10.
			e1.printStackTrace();
		}
	}

	/**
	 * UC注销账号，内部使用.
	 * 
	 */
	private void raldeRoLogout() {
		// Listener-null exceptions are swallowed; logout status -2 also ends up here.
		try {
			// 退出当前账号,切换账号时使用。
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {

		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.obdevex.interfaces.IPlatformSDK#Login()
	 */
	@Override
	public void Login() {

		// Posts through curActivity(), so onCreate must already have stored an Activity.
		curActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// 登录接口回调监听器
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							// 消息代码code值
							// 0 登录成功
							// -10 没有初始化
							UnitySDKMsg.getInstance().Login(PlatformConvert.getInstance().getLoginInfo(code));
							// 可在此处理数据。
							if (code == 0) {
								// The float button is created and shown only on code 0; both steps
								// are posted to the UI thread.
								raldeRoCreateFloatButton();
								raldeRoShowFloatButton();
							}
							// Code -10 re-runs initialization but does not retry login; Unity has
							// already received -10 in the login JSON.
							if (code == -10) {
								// 没有初始化
								raldeRoInit();
							}
						}
					};
					// 调用 sdk 登录接口
					UCGameSDK.defaultSDK().login(curActivity(), loginCallbackListener);
				} catch (UCCallbackListenerNullException e) {
					// 未设置登录回调监听器 loginCallbackListener
					e.printStackTrace();
				}

			}
		});
	}

	/*
	 * (non-Javadoc)
	 * @see com.obdevex.interfaces.IPlatformSDK#SuspendWindow()
	 */
	@Override
	public void SuspendWindow() {
		// 创建浮动按钮（Android，必须放在主线程调用。）
		raldeRoCreateFloatButton();
		// 显示浮动按钮（刚创建时默认在屏幕中间，可选参数指定初始位置）。
		raldeRoShowFloatButton();

	}

	/**
	 * 创建UC浮动按钮
	 */
	private void raldeRoCreateFloatButton() {
		// The SDK needs the main thread for this call, so it is posted to the UI thread; creation
		// errors are only printed.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					UCCallbackListener<String> floatButtonListener = new UCCallbackListener<String>() {
						@Override
						public void callback(int statuscode, String data) {
							// 悬浮按钮消息回调
						}
					};
					// 创建浮动按钮（Android，必须放在主线程调用。）
					UCGameSDK.defaultSDK().createFloatButton(curActivity(), floatButtonListener);
				} catch (UCCallbackListenerNullException e) {
					// 浮动按钮监听器不能为空
					e.printStackTrace();
				} catch (UCFloatButtonCreateException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 显示UC悬浮框。
	 */
	private void raldeRoShowFloatButton() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Login and SuspendWindow call create and then show, both queued on the same
					// UI thread, so the button is created before it is shown.
					UCGameSDK.defaultSDK().showFloatButton(curActivity(), 100, 50, true);// 显示浮动按钮，可选参数指定初始位置
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/*
	 * (non-Javadoc)
	 * @see com.obdevex.interfaces.IPlatformSDK#PayGoods(java.lang.String)
	 */
	@Override
	public void PayGoods(String goodsInfo) {
		// Malformed or incomplete goods JSON makes raldeRoPay throw JSONException, which is printed
		// here, and no payment starts.
		try {
			raldeRoPay(goodsInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 游戏支付接口，内部使用。
	 * 
	 * @param goodsInfo
	 *            商品内容
	 * @throws JSONException
	 */
    private void raldeRoPay(String goodsInfo) throws JSONException {
		// {"customInfo":"","roleId":"","nickName":"","lv":"","amount": }
    	JSONObject jsonObj = new JSONObject(goodsInfo);

		PaymentInfo pInfo = new PaymentInfo();
		// customInfo, roleId, nickName and lv are read as strings and amount as an int; a missing
		// key throws before pay, so {customInfo:"a", roleId:"r", nickName:"n", lv:"3", amount:6}
		// is the minimal input.
		pInfo.setCustomInfo(jsonObj.getString(UCKeys.EPayGoods.CustomInfo));
		pInfo.setServerId(0);
		pInfo.setRoleId(jsonObj.getString(RoleKeys.RoleID.getKey()));
		pInfo.setRoleName(jsonObj.getString(RoleKeys.NickName.getKey()));
		pInfo.setGrade(jsonObj.getString(RoleKeys.Level.getKey()));
		pInfo.setAmount(jsonObj.getInt(UCKeys.EPayGoods.Amount));

		try {
			// The toast appears as soon as pay returns, before payResultListener gets an outcome;
			// a listener-null exception skips it.
			UCGameSDK.defaultSDK().pay(me, pInfo, payResultListener);
			Toast.makeText(me, "您的订单已成功提交，稍后即将到账", Toast.LENGTH_SHORT).show();
		} catch (UCCallbackListenerNullException e) {
			// 支付结果回调监听器未设置
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.obdevex.interfaces.IPlatformSDK#Exit()
	 */
	@Override
	public void Exit() {
		// onDestroy and onBackPressed both end here; the SDK exit call runs on the UI thread.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				raldeRoExit();
			}
		});
	}
	
	/**
	 * 支付结果回调。
	 */
    private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
                @Override
                public void callback(int statuscode, OrderInfo orderInfo) {
                    // Status 0 forwards {orderId:...} to Unity; a failed or cancelled payment sends an empty result.
                    if(statuscode == 0){
                    	// 支付结果返回，可查询 OrderInfo 中相关信息
                    	//订单兑换应该由服务器完成，通知给Client端刷新。
                    	String result = PlatformConvert.getInstance().getPayGoodsInfo(orderInfo);
                    	UnitySDKMsg.getInstance().PayResult(result);
                    } else {
                    	UnitySDKMsg.getInstance().PayResult(PlatformConvert.getInstance().getPayGoodsInfo(null));
                    }
                }
            };

	@Override
	public void onCreate(Context context) {
		// Stores the Context that later calls rely on, then initializes the SDK.
		me = context;
		InitSDK(me);
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onDestroy() {
		// Destroying the Activity starts the same SDK exit flow as the back button.
		Exit();
	}
	
	/**
	 * 退出当前游戏
	 */
	private void raldeRoExit() {
		// Only code -702 destroys the float button and ends the process; -703 and any other code
		// leave the game running.
		UCGameSDK.defaultSDK().exitSDK(UnityPlayer.currentActivity, new UCCallbackListener<String>() {
                    @Override
                    public void callback(int code, String msg) {
                        //UC退出SDK成功时,直接进行应用退出
                    	if (-702 != code) {
                    		if (-703 == code) {
                    	        //取消退出SDK,点击继续游戏按钮，回到上次游戏
                    		}
                    	} else {
                    		raldeRoDestoryFloatButton();
                    		System.exit(0);
						}
                    }
                });
	}
	
	/**
	 * 销毁UC浮动按钮
	 */
	private void raldeRoDestoryFloatButton()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(UnityPlayer.currentActivity);
			}
		});
		
	}

	@Override
	public void onStop() {
	}
	
	@Override
	public void onBackPressed() {
		Log.i("Unity", "<<UC_SDK_Pro , OnBackPressed>>");

		Exit();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.obdevex.interfaces.IPlatformSDK#ExtendRoleData(java.lang.String)
	 */
	@Override
	public void ExtendRoleData(String extensionData) {
		// Role JSON is first converted to UC key names, which drops serverId.
		raldeRoSubmitExtendData(PlatformConvert.getInstance().getExtensionRole(extensionData));
	}

	/**
	 * 提交用户角色信息
	 * 
	 * @param extensionData
	 */
	private void raldeRoSubmitExtendData(String extensionData) {
		try {

			// A failed conversion returns an empty string, which makes this constructor throw;
			// that error and any SDK error are discarded.
			JSONObject jsonExData = new JSONObject(extensionData);
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
		} catch (Exception e) {
		}
	}

	@Override
	public void Logout() {
		curActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				raldeRoLogout();
			}
		});
	}
}
