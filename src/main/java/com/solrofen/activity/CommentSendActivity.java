/*
 * Lets a user pick a good, normal or bad rating for a hotel, type a text, optionally attach one
 * photo and post it all as a comment. onCreate takes the hotel id, name and image from the intent,
 * wires the views and, when a network is available, loads the hotel's comment count. A picked
 * photo is decoded off the UI thread into mediaEntity and shown on the add button, and a long
 * press can discard it. Submitting runs sendCommentTask, which uploads any pending photo first,
 * keeps the returned address in picUrl and then sends the comment with that address.
 */
package com.solrofen.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.app.common.AppFileUtil;
import com.app.common.AppImageUtil;
import com.app.common.AppUtil;
import com.app.dialog.ToastView;
import com.app.dialog.UIDialogView;
import com.app.dialog.UIDialogView.IBtnconfirm;
import com.app.imageload.display.ImageLoader;
import com.app.media.GetSysMedia;
import com.app.media.MediaEntity;
import com.app.view.ioc.UIIocView;
import com.app.view.shape.imageview.RoundedImageView;
import com.app.view.tab.SegmentedRadioGroup;
import com.solrofen.MyApplication;
import com.solrofen.entity.response.AjaxResult;
import com.solrofen.entity.response.CommentInfoEntity;
import com.solrofen.entity.response.CommentUploadImgEntity;
import com.solrofen.http.HttpTask;
import com.solrofen.utils.HttpImageHandler;
import com.solrofen.webapi.CommentWebApi;
import com.solrofen.webapi.CommentWebApi.CommentStatus;

public class CommentSendActivity extends AppBaseActivity implements
		OnClickListener, OnLongClickListener {
	private String hotelId;
	private String hotelName;
	private String hotelImg;
	private CommentWebApi commentWebApi;
	private EditText etContent;
	private Button btnSubmit;
	private Button btnAddImg;
	private TextView tvFontNum;
	private TextView tvChatCount;
	private SegmentedRadioGroup segment_text;
	private RoundedImageView ivHotelImg;
	private TextView tvHotelName;
	/**
	 * Set only by the rating group's listener and sent as the comment's rating.
	 */
	private CommentStatus commentStatus;
	private GetSysMedia getSysMedia;
	/**
	 * Photo chosen but not yet uploaded; null when there is none or once an upload has returned an
	 * address.
	 */
	private MediaEntity mediaEntity;
	/**
	 * Address of the uploaded photo that is sent with the comment; empty means no photo, and the
	 * delete dialog resets it to empty.
	 */
	private String picUrl = "";
	private UIDialogView delImgDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_send);
		super.initTitle("酒店点评");
		hotelId = getIntent().getStringExtra("hotelId");
		hotelName = getIntent().getStringExtra("hotelName");
		hotelImg = getIntent().getStringExtra("hotelImg");
		// Fills the fields named in this list, which are assigned nowhere else in this class, so
		// the listener calls below depend on it.
		UIIocView
				.findView(
						this,
						"etContent,btnSubmit,segment_text,ivHotelImg,tvHotelName,tvFontNum,btnAddImg,tvChatCount");
		btnSubmit.setOnClickListener(this);
		btnAddImg.setOnClickListener(this);
		btnAddImg.setOnLongClickListener(this);
		commentWebApi = new CommentWebApi();

		// Registered before the first radio button is checked further down, so that check already
		// sets commentStatus; any checked id other than the good or normal button maps to BAD.
		segment_text.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup checkedGroup, int checkedId) {
				if (checkedId == R.id.btnGoodComment)
					commentStatus = CommentStatus.GOOD;
				else if (checkedId == R.id.btnNormalComment)
					commentStatus = CommentStatus.NORMAL;
				else
					commentStatus = CommentStatus.BAD;
			}
		});
		((RadioButton) segment_text.getChildAt(0)).setChecked(true);
		tvHotelName.setText(hotelName);
		ImageLoader.getInstance(this).display(ivHotelImg,
				HttpImageHandler.handlerUrl(hotelId, hotelImg));

		// 用来记录已经输入的字符的个数
		etContent.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The count shown is the number of characters still free, e.g. 25 characters
				// typed gives "975/1000".
				tvFontNum.setText("还可以输入" + (1000 - s.length()) + "/1000字");
			}
		});

		getSysMedia = new GetSysMedia(this);

		delImgDialog = new UIDialogView(this);
		delImgDialog.setBtnconfirm(new IBtnconfirm() {

			@Override
			public void confirm() {
				delImgDialog.dimiss();
				// The pending image and any URL from an earlier upload are both dropped.
				mediaEntity = null;
				picUrl = "";
				btnAddImg.setBackgroundResource(R.drawable.btn_click_add_img);
			}

			@Override
			public void cancel() {
			}
		});

		// Without a network the count request is skipped and tvChatCount keeps whatever text the
		// layout gave it.
		if (AppUtil.isNetworkAvailable(this)) {
			initCommentTask.startTask(1);
		}
	}

	HttpTask initCommentTask = new HttpTask(this) {
		@Override
		protected AjaxResult runTask(int taskId, AjaxResult resp) {
			return commentWebApi.getCommentInfo(hotelId);
		}

		protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
			hideProgressDialog();
			// The label changes only for a successful response that carries a CommentInfoEntity;
			// for example, a count of 12 shows "12条评论".
			if (resp != null && resp.isSuccess() && resp.getExtera() != null) {
				CommentInfoEntity commentInfoEntity = (CommentInfoEntity) resp
						.getExtera();
				tvChatCount.setText(commentInfoEntity.getChatCount() + "条评论");
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSubmit:
			// An empty text does nothing, and both checks must pass before the send task starts
			// with its progress message.
			if (!TextUtils.isEmpty(etContent.getText().toString())
					&& AppUtil.isNetworkAvailableMsg(this, R.string.network_error))
				sendCommentTask.startTask(1, R.string.msg_send_comment);
			break;
		case R.id.btnAddImg:
			getSysMedia.showGetPhotoDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// mediaEntity takes whatever getSysMedia returns, null included, and the button background
		// can only be changed on the UI thread, hence runOnUiThread.
		Thread thread = new Thread() {

			@Override
			public void run() {
				mediaEntity = getSysMedia.onActivityResult(
						CommentSendActivity.this, requestCode, resultCode, data);
				if (mediaEntity != null) {
					CommentSendActivity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							btnAddImg.setBackgroundDrawable(new BitmapDrawable(
									mediaEntity.getBitmap()));
						}
					});
				}
			}
		};
		thread.start();
	}

	HttpTask sendCommentTask = new HttpTask(this) {
		@Override
		protected AjaxResult runTask(int taskId, AjaxResult resp) {
			AjaxResult ajaxResult = null;
			String memberId = ((MyApplication) getApplication()).getUserEntity()
					.getCustomerId();
			if (mediaEntity != null && mediaEntity.getBitmap() != null) {
				// The photo is cut to 320 by 480 before it is Base64-encoded, and the suffix of
				// its original file path is sent alongside.
				Bitmap bitmap = AppImageUtil.cutImg(mediaEntity.getBitmap(),
						320, 480);
				AjaxResult ajaxResultImg = commentWebApi.uploadImg(
						AppImageUtil.bitmapToBase64(bitmap),
						AppFileUtil.getFileSuffix(mediaEntity.getMediaPath()));
				// If the upload returns no extra, ajaxResult stays null and notifyTaskCompleted
				// shows the failure toast.
				if (ajaxResultImg.getExtera() != null) {
					CommentUploadImgEntity commentUploadImgEntity = (CommentUploadImgEntity) ajaxResultImg
							.getExtera();
					picUrl = commentUploadImgEntity.getPicUrl();
					// Because the pending photo is cleared after a successful upload, a retry
					// after a failed send takes the else branch and reuses picUrl instead of
					// uploading again.
					mediaEntity = null;
					ajaxResult = commentWebApi.sendComment(memberId, hotelId,
							picUrl, commentStatus, etContent.getText()
									.toString());
				}
			} else {
				// picUrl here is either empty or the address kept from an earlier upload in this
				// activity.
				ajaxResult = commentWebApi.sendComment(memberId, hotelId,
						picUrl, commentStatus, etContent.getText().toString());
			}
			return ajaxResult;
		}

		protected void notifyTaskCompleted(int taskId, AjaxResult resp) {
			hideProgressDialog();
			// Success depends only on the element parsing to true with Boolean.parseBoolean;
			// isSuccess is not consulted.
			if (resp != null && !TextUtils.isEmpty(resp.getElement())
					&& Boolean.parseBoolean(resp.getElement())) {
				ToastView.showToast("发表评论成功！", CommentSendActivity.this);
				finishActivity();
			} else
				ToastView.showToast("发表评论失败，请重试！", CommentSendActivity.this);
		}
	};

	@Override
	public boolean onLongClick(View v) {
		// The dialog is shown whether or not a photo is attached; confirming only resets the photo
		// state.
		delImgDialog.show("确定要删除图片吗？");
		// The long press is consumed, so lifting the finger delivers no click to open the photo dialog.
		return true;
	}
}
