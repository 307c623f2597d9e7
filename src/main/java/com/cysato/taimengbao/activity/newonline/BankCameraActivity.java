/*
 * Scans a bank card number through the camera and then, depending on the launch extras, returns it
 * to the caller, runs a server lookup and confirmation flow, or simply closes. onCreate opens the
 * camera on a thread it joins, then setParameters sizes the preview surface and viewfinder, and
 * the SurfaceHolder callbacks start the preview and post message 206. mHandler drives the scan
 * loop: 206 focuses or asks for a frame, 200 passes a frame to OcrManager and reschedules 206, and
 * 201 reads the result. The network callbacks also post their own codes to mHandler, so dialogs
 * are shown from its handler cases, which share autoFoucs, ocrManager, the rects and the server
 * fields.
 */
package com.cysato.taimengbao.activity.newonline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cysato.api.okhttp.BaseNetCallBack;
import com.cysato.api.okhttp.OkHttpRequest;
import com.cysato.taimengbao.MyApplication;
import com.cysato.taimengbao.R;
import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.entity.onlineapply.CardCheckConfirmEntity;
import com.cysato.taimengbao.ocr.ViewfinderView;
import com.cysato.taimengbao.utils.DateUtils;
import com.cysato.taimengbao.utils.FileUtils;
import com.cysato.taimengbao.utils.LoadingUtils;
import com.cysato.taimengbao.utils.SharedPreferencesUtils;
import com.cysato.taimengbao.utils.ToastUtil;
import com.cysato.ui.CardCheckDialog;
import com.yunmai.cc.bank.card.controler.CameraManager;
import com.yunmai.cc.bank.card.controler.OcrManager;
import com.yunmai.cc.bank.card.vo.BankCardInfo;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCameraActivity extends Activity implements SurfaceHolder.Callback {

	private SurfaceHolder surfaceHolder;
	private SurfaceView sv_preview;
	private ViewfinderView finderView;
	private CameraManager cameraManager;
	/**
	 * True means the next 206 does a one-time focus and starts the 202 refocus loop;
	 * surfaceDestroyed sets it back to true.
	 */
	private boolean autoFoucs = true;  // 自动对焦
	private TextView tvBack, tvFinish;
	/**
	 * Set by onCreate or by the camera-open thread when opening throws; onCreate checks it once
	 * after the join.
	 */
	private boolean cameraError = false;
	private OcrManager ocrManager;
	/**
	 * Both rects are computed on the first frame in case 200 and reused for every later recognBC
	 * call.
	 */
	private Rect rect;
	private Rect lineRect;
	private String userId, producttype,sourceFor;
	private CardCheckDialog cardCheckDialog;
	private Dialog cardNumberDialog;
	/**
	 * Filled from the lookup JSON in GET_CARD_INFO_SUCCESS; onCreate sets most of them to "" so
	 * showPop has values before any lookup.
	 */
	private String cardInfoResult, strToast, contractNum, recAddr, bankCardNum, verificationCount, idCardNum, name, showVerificationCount;//从后台返回的数据

	/**
	 * These local codes share mHandler with the 200–208 camera and engine codes, so they must stay
	 * distinct from them.
	 */
	private static final int GET_CARD_INFO_SUCCESS = 210;//获取银行卡信息成功
	private static final int GET_CARD_INFO_ERROR = 211;//获取银行卡信息错误
	private static final int GET_CARD_INFO_FAILED = 212;// 获取银行卡信息失败
	private static final int CONFIRM_CARD_SUCCESS = 213;// 确认校验信息成功
	private static final int CONFIRM_CARD_ERROR = 214;// 确认校验信息错误
	private static final int CONFIRM_CARD_FAILED = 215;// 确认校验信息失败
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			userId = getIntent().getStringExtra("userId");
			producttype = getIntent().getStringExtra("type");
			sourceFor = getIntent().getStringExtra("sourcefor");
			setContentView(R.layout.activity_bankcamera);
			initView();
			// cameraManager must be assigned before the thread starts because its run() calls
			// openCamera on it; mHandler is already set by its field initializer.
			cameraManager = new CameraManager(getBaseContext(), mHandler);
			mCameraOpenThread.start();
			// Joining makes onCreate wait for openCamera, so setParameters can read a preview size
			// and the thread's cameraError write is visible here.
			mCameraOpenThread.join();
			mCameraOpenThread = null;
		} catch (Exception e) {
			e.printStackTrace();
			cameraError = true;
		}

		if (cameraError) {
			Toast.makeText(getBaseContext(), "照相机未启动！", Toast.LENGTH_SHORT).show();
			finish();
		}
		setParameters();
		name = "";
		idCardNum = "";
		verificationCount = "";
		bankCardNum = "";
		recAddr = "";
		contractNum = "";
	}

	private void setParameters() {
		cameraManager.setCameraFlashModel("off");
		cameraManager.setPreviewSize();
		int previewWidth = cameraManager.getPreviewWidth();
		int previewHeight = cameraManager.getPreviewHeight();
		if (previewWidth == 0 || previewHeight == 0) {
			Toast.makeText(getBaseContext(), "照相机未启动！", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		// 判断联想 IdeaTabs2110A 的分辨率
		if (Build.MANUFACTURER.equals("Lenovo") && Build.MODEL.equals("IdeaTabS2110AH")) {
			screenHeight = 800;
		}
		// scale is a percentage of the preview size, stepped by one per loop pass.
		float scale = 100;
		int surfaceWidth = previewWidth;
		int surfaceHeight = previewHeight;
		// Shrink example: preview 1280x720 on a 1080x1920 screen steps scale down to 84, giving
		// 1075x604, the first size whose width fits.
		if (screenWidth <= previewWidth || screenHeight <= previewHeight) {
			// 预览尺寸超出屏幕时按比例缩小
			while (surfaceWidth > screenWidth || surfaceHeight > screenHeight) {
				scale--;
				surfaceWidth = (int) (previewWidth * scale / 100.0);
				surfaceHeight = (int) (previewHeight * scale / 100.0);
			}
		} else {
			// 预览尺寸小于屏幕时按比例放大，取不超出屏幕的最大尺寸
			int nextWidth = previewWidth;
			int nextHeight = previewHeight;
			while (screenWidth > nextWidth && screenHeight > nextHeight) {
				scale++;
				nextWidth = (int) (previewWidth * scale / 100.0);
				nextHeight = (int) (previewHeight * scale / 100.0);
				// Only a step that still fits strictly inside the screen is copied, so the
				// overshooting step that ends the loop is discarded.
				if (screenWidth > nextWidth && screenHeight > nextHeight) {
					surfaceWidth = nextWidth;
					surfaceHeight = nextHeight;
				}
			}
		}

		// 设置视频框的大小
		ViewGroup.LayoutParams params = sv_preview.getLayoutParams();
		params.width = surfaceWidth;
		params.height = surfaceHeight;
		// The surface buffer is fixed to the same size as the layout so the preview is not
		// stretched to another size.
		sv_preview.getHolder().setFixedSize(surfaceWidth, surfaceHeight);
		sv_preview.setLayoutParams(params);

		surfaceHolder = sv_preview.getHolder();
		// Registering here is what leads to surfaceChanged starting the preview and the scan loop.
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// 设置finderView的大小
		finderView.initFinder(surfaceWidth, surfaceHeight, mHandler);
	}

	private void initView() {
		sv_preview = (SurfaceView) findViewById(R.id.camera_sv);
		finderView = (ViewfinderView) findViewById(R.id.camera_finderView);
		tvBack = (TextView) findViewById(R.id.tvBack);
		tvFinish = (TextView) findViewById(R.id.tvFinish);
		// The MAIN_KPHS and fourelements flows hide tvFinish; they leave this screen through the
		// scan result handling in case 201.
		if (!TextUtils.isEmpty(userId) && userId.equals("MAIN_KPHS")) {
			tvFinish.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(sourceFor) && "fourelements".equals(sourceFor)) {
			tvFinish.setVisibility(View.GONE);
		}
		tvFinish.setOnClickListener(listener);
		tvBack.setOnClickListener(listener);
	}

	private OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tvBack:
					// Result code 998 lets the caller tell a back press apart from the
					// fourelements scan result, which uses code 0.
					setResult(998);
					finish();
					break;
				case R.id.tvFinish:
					try {
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				default:
					break;
			}
		}
	};

	/**
	 * 输入银行卡号的弹框
	 */
	private void showNumberPop(String number) {
		// A new Dialog is built only when neither dialog is showing, so repeated 201 results do
		// not stack number dialogs.
		if (cardNumberDialog == null
				|| cardCheckDialog == null && !cardNumberDialog.isShowing() && !cardCheckDialog.isShowing()
				|| cardNumberDialog != null && cardCheckDialog != null && !cardNumberDialog.isShowing()
				&& !cardCheckDialog.isShowing()) {
			cardNumberDialog = new Dialog(this);
			LayoutInflater inflater = LayoutInflater.from(this);
			View layout = inflater.inflate(R.layout.dialog_card_check_getcardnumber, null, false);

			cardNumberDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
			Window window = cardNumberDialog.getWindow();
			window.getDecorView().setPadding(0, 0, 0, 0);

			WindowManager.LayoutParams lp = window.getAttributes();
			WindowManager manager = (WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
			Display d = manager.getDefaultDisplay();
			int screenWidth = d.getWidth();
			int screenHeight = d.getHeight();
			// Integer division runs first: a 1080x1920 display gives 216*3 = 648 wide and 640*2 =
			// 1280 high.
			lp.width = screenWidth / 5 * 3;// 宽度
			lp.height = screenHeight / 3 * 2;// 高度
			window.setAttributes(lp);
			cardNumberDialog.setContentView(layout);
			cardNumberDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
			final EditText etCardcheckNumber = (EditText) layout.findViewById(R.id.et_cardcheck_number);
			Button btnNext = (Button) layout.findViewById(R.id.btn_cardcheck_next);
			etCardcheckNumber.setText(number);
			btnNext.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Whitespace is trimmed, so input made only of spaces counts as empty and
					// sends no request.
					String cardNumber = etCardcheckNumber.getText().toString().trim();
					if (TextUtils.isEmpty(cardNumber)) {
						ToastUtil.showShortToast(BankCameraActivity.this, "请填写正确银行卡号！");
					} else {
						getCardInformation(cardNumber);
					}
				}
			});
			cardNumberDialog.setCanceledOnTouchOutside(false);
			// The dialog cannot be dismissed by the user; GET_CARD_INFO_SUCCESS and
			// GET_CARD_INFO_ERROR dismiss it.
			cardNumberDialog.setCancelable(false);
			cardNumberDialog.show();
		}
	}

	/**
	 * 显示确认校验信息的弹框
	 */
	private void showPop(boolean isOKView, String cardcheckError) {
		// The dialog shows the fields as they stand now; showVerificationCount stays null until a
		// lookup succeeds.
		cardCheckDialog = new CardCheckDialog.Builder(this).setOKView(isOKView)
				.setName(name)
				.setIDNumber(idCardNum)
				.setCardNumber(bankCardNum)
				.setContractNumber(contractNum)
				.setCheckTimes(showVerificationCount)
				.setCardcheckError(cardcheckError)
				.setPositiveButton(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View view) {
						String userName = SharedPreferencesUtils.init().getUserName();
						// Confirms with the card number returned by the server (the field), not
						// the one typed into the number dialog.
						confirmCheckCard(bankCardNum, userName);
					}
				}).setNegativeButton(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Posting 206 after 50 ms restarts the scan loop that case 201 stopped.
						mHandler.sendEmptyMessageDelayed(206, 50);
						cardCheckDialog.dismiss();
					}
				}).setCancelable(true)
				.create();
		cardCheckDialog.setCanceledOnTouchOutside(false);
		cardCheckDialog.setCancelable(false);

		cardCheckDialog.show();
	}

	/**
	 * 根据银行卡号获取银行卡相关信息
	 *
	 * @param bankCardNum
	 */

	private void getCardInformation(String bankCardNum) {
		LoadingUtils.init(this).startLoadingDialog();
		// GET request with the typed card number as the bankCardNum parameter.
		new OkHttpRequest.Builder()
				.url("https://api.example/sysUsers/getVerificationInfo")
				.addRequestParams("bankCardNum", bankCardNum)
				.get(new BaseNetCallBack(this) {
					@Override
					public void onSuccess(Call call, String result) {
						super.onSuccess(call, result);
						Log.i("tag", "result111 == " + result);
						// The body is kept in a field and mHandler handles it, so JSON parsing and
						// dialog work happen in the handler, not in the callback.
						BankCameraActivity.this.cardInfoResult = result;
						mHandler.sendEmptyMessageDelayed(GET_CARD_INFO_SUCCESS, 0);
					}

					@Override
					public void onError(Call call, String error) {
						super.onError(call, error);
						strToast = error;
						Log.i("tag", "error111 == " + error);
						mHandler.sendEmptyMessageDelayed(GET_CARD_INFO_ERROR, 0);
					}

					@Override
					public void onFailure(Call call, Exception e) {
						super.onFailure(call, e);
						e.printStackTrace();
						strToast = e.getMessage();
						Log.i("tag", "onFailure11 == " + strToast);
						mHandler.sendEmptyMessageDelayed(GET_CARD_INFO_FAILED, 0);
					}
				});
	}

	/**
	 * 确认校验信息
	 *
	 * @param bankCardNum
	 * @param userName
	 */

	private void confirmCheckCard(String bankCardNum, String userName) {
		LoadingUtils.init(this).startLoadingDialog();
		// The card number and stored user name are sent as the JSON body of a POST.
		CardCheckConfirmEntity cardCheckConfirmEntity = new CardCheckConfirmEntity();
		cardCheckConfirmEntity.setBankCardNum(bankCardNum);
		cardCheckConfirmEntity.setUserName(userName);

		new OkHttpRequest.Builder()
				.url("https://api.example/sysUsers/submitVerificationInfo")
				.jsonContent(cardCheckConfirmEntity)
				.post(new BaseNetCallBack(this) {
					@Override
					public void onSuccess(Call call, String result) {
						Log.i("tag", "result222 == " + result);
						mHandler.sendEmptyMessageDelayed(CONFIRM_CARD_SUCCESS, 0);
					}

					@Override
					public void onError(Call call, String error) {
						super.onError(call, error);
						Log.i("tag", "error222 == " + error);
						strToast = error;
						// onError and onFailure both post CONFIRM_CARD_FAILED, which shows
						// strToast as a toast.
						mHandler.sendEmptyMessageDelayed(CONFIRM_CARD_FAILED, 0);
					}

					@Override
					public void onFailure(Call call, Exception e) {
						strToast = e.getMessage();
						Log.i("tag", "onFailure == " + strToast);
						mHandler.sendEmptyMessageDelayed(CONFIRM_CARD_FAILED, 0);
					}
				});
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// Any code not listed re-initializes the display, retries the scan loop after 500
				// ms and toasts the code number.
				default:
					cameraManager.initDisplay();
					mHandler.sendEmptyMessageDelayed(206, 500);
					Toast.makeText(getBaseContext(), "<>" + msg.what, Toast.LENGTH_SHORT).show();
					break;
				case 206://启动对焦和取帧循环
					// Only the first 206 after a start or restart takes this branch; later ones
					// request focus plus a preview callback.
					if (autoFoucs) {
						cameraManager.autoFoucs();
						autoFoucs = false;
						mHandler.sendEmptyMessageDelayed(206, 1000);
						mHandler.sendEmptyMessageDelayed(202, 1500);
					} else {
						cameraManager.autoFocusAndPreviewCallback();
					}
					break;
				case 202://循环对焦
					cameraManager.autoFoucs();
					// Refocuses every 2 s; 201 does not remove 202, surfaceDestroyed and onDestroy do.
					mHandler.sendEmptyMessageDelayed(202, 2000);
					break;
				// msg.obj is expected to be the frame as a byte array.
				case 200: {//预览帧回调
					try {
						// OcrManager and the rects are created lazily on the first frame; rect
						// comes from getViewfinder applied to the finder view's rectangle.
						if (ocrManager == null) {
							ocrManager = new OcrManager(mHandler, BankCameraActivity.this);
							rect = cameraManager.getViewfinder(finderView.getFinder());
							lineRect = new Rect();
							lineRect.left = (int) ((rect.right - rect.left) * 0.2f + rect.left);
							lineRect.right = rect.right - (int) ((rect.right - rect.left) * 0.2f);
							lineRect.bottom = (int) ((rect.bottom - rect.top) * 0.6 + rect.top);
							lineRect.top = lineRect.bottom;
						}
					} catch (Exception e) {
						e.fillInStackTrace();
						// If setup throws, the frame is skipped and the loop retries after 500 ms.
						mHandler.sendEmptyMessageDelayed(206, 500);
						return;
					}

					byte[] data = (byte[]) msg.obj;
					// An empty frame clears the focus line and retries after 500 ms instead of the
					// usual 50 ms.
					if (data != null && data.length > 0) {
						ocrManager.recognBC(data, cameraManager.getPreviewWidth(), cameraManager.getPreviewHeight(), rect, lineRect);
						mHandler.sendEmptyMessageDelayed(
								206, 50);
					} else {
						finderView.setLineRect(0);
						Toast.makeText(getBaseContext(), "相机出现问题，请重启手机！",
								Toast.LENGTH_SHORT).show();
						mHandler.sendEmptyMessageDelayed(
								206, 500);
					}
					break;
				}
				case 201: {//识别结果回调
					// Pending frame and scan messages are dropped so no further frames are
					// recognised while the result is handled; the 202 refocus loop keeps running.
					mHandler.removeMessages(200);
					mHandler.removeMessages(206);

					// The image path joins the checked IMGPATH directory, the generated picture
					// name and a fixed suffix; getResult receives it.
					String filePath = FileUtils.checkDirPath(Config.IMGPATH)+ DateUtils.pictureName()+"abankcardtest.jpg";

					BankCardInfo result = ocrManager.getResult(filePath);
					// A null result resumes scanning after 50 ms.
					if (result != null) {
						// MAIN_KPHS opens the editable number dialog; fourelements returns code 0
						// with bankNum and bank extras; any other caller just closes.
						if (!TextUtils.isEmpty(userId) && userId.equals("MAIN_KPHS")) {
							String num = result.getNum();
							showNumberPop(num);
						} else if(!TextUtils.isEmpty(sourceFor) && "fourelements".equals(sourceFor)){
							String num = result.getNum();
							Intent intent = new Intent();
							intent.putExtra("bankNum", num);
							intent.putExtra("bank", result.getBankName());
							setResult(0,intent);
							finish();
						}else{
							finish();
						}
					} else {
						mHandler.sendEmptyMessageDelayed(206, 50);
					}
					break;
				}
				case 203://引擎过期
					Toast.makeText(getBaseContext(), "引擎过期，请尽快更新！", Toast.LENGTH_LONG).show();
					break;
				case 205://引擎初始化失败
					Toast.makeText(getBaseContext(), "引擎初始化失败！", Toast.LENGTH_LONG).show();
					break;
				case 204://授权失败
					Toast.makeText(getBaseContext(), "授权失败！", Toast.LENGTH_LONG).show();
					break;
				case 207://焦点线回调
					// msg.obj must be an Integer here, or the cast throws.
					int param = (Integer) msg.obj;
					finderView.setLineRect(param);
					break;
				case 208://提示语回调
					Toast.makeText(getBaseContext(), "请确认银行卡号放在框且没有反光、背景对比度清晰", Toast.LENGTH_LONG).show();
					break;
				case GET_CARD_INFO_SUCCESS:
					// An empty body does nothing, so the number dialog stays open.
					if (!TextUtils.isEmpty(cardInfoResult)){
						try {
							JSONObject jObject = new JSONObject(cardInfoResult);
							BankCameraActivity.this.contractNum = jObject.getString("contractNum");
							BankCameraActivity.this.recAddr = jObject.getString("recAddr");
							BankCameraActivity.this.bankCardNum = jObject.getString("bankCardNum");
							BankCameraActivity.this.verificationCount = jObject.getString("verificationCount");
							// verificationCount "2" is shown as check count "3"; a non-numeric
							// value throws and is caught below.
							int count = Integer.parseInt(verificationCount) + 1;
							showVerificationCount = String.valueOf(count);
							BankCameraActivity.this.idCardNum = jObject.getString("idCardNum");
							BankCameraActivity.this.name = jObject.getString("name");
							cardNumberDialog.dismiss();
							showPop(true, "");
						} catch (JSONException e) {
							// On a parse failure the number dialog stays open, and fields read
							// before the failing key keep their new values.
							e.printStackTrace();
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
					break;
				case GET_CARD_INFO_ERROR:
					// An error response closes the number dialog before showing the failure view;
					// GET_CARD_INFO_FAILED below does not close it.
					cardNumberDialog.dismiss();
					showPop(false, strToast);
					break;
				case GET_CARD_INFO_FAILED:
					showPop(false, strToast);
					break;
				case CONFIRM_CARD_SUCCESS:
					// After a successful confirmation the scan loop restarts for the next card.
					mHandler.sendEmptyMessageDelayed(206, 50);
					cardCheckDialog.dismiss();
					ToastUtil.showShortToast(BankCameraActivity.this, "发卡成功！");
					break;
				case CONFIRM_CARD_ERROR:
					ToastUtil.showShortToast(BankCameraActivity.this, strToast);
					break;
				case CONFIRM_CARD_FAILED:
					ToastUtil.showShortToast(BankCameraActivity.this, strToast);
					break;
			}
		}

		;
	};

	/**
	 * A Thread can start only once; onCreate starts and joins it, and surfaceCreated reopens the
	 * camera directly instead.
	 */
	private Thread mCameraOpenThread = new Thread(new Runnable() {
		@Override
		public void run() {
			try {
				cameraManager.openCamera();
			} catch (Exception e) {
				e.printStackTrace();
				cameraError = true;
			}
		}
	});

	@Override
	public void surfaceCreated(SurfaceHolder holder) {// SurfaceHolder一旦被创建就会回调该方法
		// Reopens and re-sizes only when the camera is closed, as happens after surfaceDestroyed.
		if (!cameraManager.cameraOpened()) {
			cameraManager.openCamera();
			setParameters();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
							   int height) {// Surface被改变时（format和size）回调该方法

		// Without a surface there is nothing to preview on, so no scan loop starts.
		if (holder.getSurface() == null) {
			return;
		}
		// 更新了holder.Surface
		this.surfaceHolder = holder;
		// 设置预览显示
		cameraManager.setPreviewDisplay(surfaceHolder);
		// 相机重新预览
		cameraManager.initDisplay();
		// The first 206 waits 500 ms after initDisplay.
		mHandler.sendEmptyMessageDelayed(206, 500);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		// The focus and scan loops are stopped before the camera closes; queued 200 messages are
		// not removed here.
		mHandler.removeMessages(202);
		mHandler.removeMessages(206);
		// Reset so the next surfaceChanged repeats the one-time focus and restarts the 202 loop.
		autoFoucs = true;
		cameraManager.closeCamera();
		surfaceHolder = null;
	}

	/**
	 * Each null check is needed: ocrManager exists only after the first frame, and cameraManager
	 * is null if onCreate failed before creating it.
	 */
	private void finishAll() {
		if (cameraManager != null) {
			cameraManager.closeCamera();
		}
		if (ocrManager != null) {
			ocrManager.closeEngine();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending 200, 206 and 202 messages are removed before finishAll closes the camera and the
		// engine.
		mHandler.removeMessages(200);
		mHandler.removeMessages(206);
		mHandler.removeMessages(202);
		finishAll();
	}

}
