/*
 * Lets the user write a post with text and either pictures (type 3) or a video, tag elders, and
 * submit it. onAttach reads the type and local media paths from the arguments. onEnterAnimationEnd
 * fills the picture grid or the video player and subscribes to the view model's loading, commit
 * and error data. Tapping the right title text checks the input, then runs an upload chain:
 * UploadPicture for pictures, or UploadCoverPic followed by UploadVideo for a video. Each chain
 * ends in publish, which builds a CommitDynamicBean from the fields the uploads filled. A
 * "success" commit result posts an EventBus event and pops the fragment.
 */
package com.aldemex.sy.care.org.ui.fragment.dynamic;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayerStandard;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.nanchen.compresshelper.CompressHelper;
import com.pridevel.corelibrary.base.BaseModel;
import com.pridevel.corelibrary.http.HttpMethod;
import com.pridevel.corelibrary.http.Response2Callback;
import com.pridevel.corelibrary.manager.CapturePhotoHelper;
import com.pridevel.corelibrary.manager.FolderManager;
import com.pridevel.corelibrary.util.ResourceUtil;
import com.aldemex.sy.care.org.R;
import com.aldemex.sy.care.org.adapter.GridViewAdapter;
import com.aldemex.sy.care.org.model.CommitDynamicBean;
import com.aldemex.sy.care.org.model.EventModel;
import com.aldemex.sy.care.org.model.PictureUploadBean;
import com.aldemex.sy.care.org.model.SelectOlderModel;
import com.aldemex.sy.care.org.model.repository.DataRepository;
import com.aldemex.sy.care.org.model.repository.DataSource;
import com.aldemex.sy.care.org.model.repository.ProgressCallback;
import com.aldemex.sy.care.org.ui.fragment.BaseFrag;
import com.aldemex.sy.care.org.ui.view.MyGridView;
import com.aldemex.sy.care.org.ui.view.ZXDialogView;
import com.aldemex.sy.care.org.util.PictureSelectorConfig;
import com.aldemex.sy.care.org.viewmodel.DynamicViewModel;
import com.aldemex.sy.care.org.util.ApiConstant;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class PreparePublishFragment extends BaseFrag {
	@BindView(R.id.et_content) EditText contentTv;//发表内容
	@BindView(R.id.recyclerView) RecyclerView mRecyclerView;
	@BindView(R.id.gridView) MyGridView gridView;
	@BindView(R.id.videoPlayer) JZVideoPlayerStandard mVideoPlayer;
	@BindView(R.id.org_name) TextView orgNameTv;
	@BindView(R.id.select_older) TextView olderTv;
	private Unbinder mUnbinder;
	/**
	 * Post type from the arguments: 3 takes the picture path in the title click handler and in
	 * onEnterAnimationEnd, and any other value takes the video path.
	 */
	private int mType;
	/**
	 * Local path of the video to upload and local path of its cover image, both read from the
	 * arguments.
	 */
	private String mUrl, mCoverUrl;
	/**
	 * Local image paths shown in the grid and uploaded by UploadPicture. onAttach replaces this
	 * list with the argument list, and camera and picker results append to it.
	 */
	private ArrayList<String> imgUrls = new ArrayList<>();
	private DynamicViewModel mViewModel;
	/**
	 * Remote picture URLs returned by UploadPicture. publish sends this list, so it stays empty
	 * for video posts.
	 */
	private List<String> picUrls = new ArrayList<>();
	private GridViewAdapter mGridViewAddImgAdapter;
	private CapturePhotoHelper mCapturePhotoHelper;
	private AlertView alertView;
	private String content;//文字描述

	/**
	 * The Bundle should carry "type", "url", "coverUrl" and "imgUrls", which onAttach reads.
	 */
	public static PreparePublishFragment getInstance(Bundle args) {
		PreparePublishFragment fragment = new PreparePublishFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The arguments are read at attach time, before the view is built, so initChildView and
		// onEnterAnimationEnd already see the type and paths. Without arguments the fields keep
		// their defaults.
		Bundle args = getArguments();
		if (args != null) {
			mType = args.getInt("type");
			mUrl = args.getString("url");
			mCoverUrl = args.getString("coverUrl");
			imgUrls = args.getStringArrayList("imgUrls");
		}
	}

	@Override
	public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_prepare_publish, container, false);
		mUnbinder = ButterKnife.bind(this, view);
		setTitle("新增动态", R.color.color_333333, true);
		mBackArrow.setImageResource(R.mipmap.btn_nav_back);
		mRightText.setVisibility(View.VISIBLE);
		mRightText.setText("发布");
		mRightText.setTextColor(getResources().getColor(R.color.color_ff8045));
		// The view model is scoped to this fragment; its LiveData observers are attached later in
		// onEnterAnimationEnd.
		mViewModel = ViewModelProviders.of(this).get(DynamicViewModel.class);
		initListener();
		return view;
	}

	private void initListener() {
		mRightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Publishing needs at least one elder, chosen through onFragmentResult, and
				// non-empty text. The text is kept in a field because publish reads it only after
				// the asynchronous uploads finish.
				if(memberIdList.size() == 0) {
					ToastUtils.showShort("请选择长者");
				} else {
					content = contentTv.getText().toString();
					if (TextUtils.isEmpty(content)) {
						ToastUtils.showShort("请填写文字描述");
					} else {
						if (mType == 3) {
							UploadPicture();
						} else {//视频

							//上传封面图片
							UploadCoverPic();


						}

					}
				}
			}
		});

		mBackArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelPublish();
			}
		});
	}

	/**
	 * First URL the server returns for the cover image; publish sends it as the video picture URL.
	 */
	private String videoCoverPic;
	/**
	 * Uploads the single cover file. On success with at least one record, it stores the first
	 * record and calls UploadVideo while leaving the progress dialog open for that upload to
	 * close. Otherwise it hides the dialog here.
	 */
	private void UploadCoverPic() {
		Type responseType = new TypeToken<BaseModel<List<String>>>() {
		}.getType();
		List<File> fileList = new ArrayList<>();
		File file = new File(mCoverUrl);
		fileList.add(file);
		DataSource repository = new DataRepository();
		showDialog();
		repository.uploadFiles(ApiConstant.UPLOAD_FILE, fileList, String.class, new Response2Callback<String>() {
			@Override
			public void onSuccess(String data) {
				Gson gson = new Gson();
				PictureUploadBean picBean = gson.fromJson(data, new TypeToken<PictureUploadBean>() {
				}.getType());
				if (picBean != null) {
					List<String> strings = picBean.getData().getRecords();
					if (strings != null && strings.size() > 0) {
						videoCoverPic = strings.get(0);
						UploadVideo();
						return;
					}
				}
				hideDialog();
			}

			@Override
			public void onFail(int code, String message) {
				hideDialog();
				LogUtils.e(message);
				ToastUtils.showShort(message);
			}
		}, responseType, _mActivity);
	}

	private void UploadVideo() {
		// The local video path goes under the key "path" for the upload call.
		Map<String, Object> map = new WeakHashMap<>();
		map.put("path", mUrl);
		Type responseType = new TypeToken<BaseModel<List<String>>>() {
		}.getType();
		DataSource repository = new DataRepository();
		// Progress is ignored. On success the response text is parsed as PictureUploadBean, and
		// its first record becomes videoPath before publish runs.
		repository.upload(ApiConstant.UPLOAD_VIDEO, HttpMethod.UPLOAD, map, String.class, new ProgressCallback() {
			@Override
			public void onProgress(int progress) {

			}

			@Override
			public void onSuccess(Object response) {
				hideDialog();
				Gson gson = new Gson();
				PictureUploadBean picBean = gson.fromJson(response.toString(), new TypeToken<PictureUploadBean>() {
				}.getType());
				List<String> strings = picBean.getData().getRecords();
				if (strings != null && strings.size() > 0) {
					videoPath = strings.get(0);
					publish();
				}
			}

			@Override
			public void onFail(int error, String errMsg) {
				hideDialog();
				ToastUtils.showShort(errMsg);
			}
		}, false, _mActivity, responseType);
	}

	/**
	 * Sends every file in imgUrls in one request. If the reply has records, they replace picUrls
	 * and publish runs.
	 */
	private void UploadPicture() {
		Type responseType = new TypeToken<BaseModel<List<String>>>() {
		}.getType();
		List<File> fileList = new ArrayList<>();
		for (String path : imgUrls) {
			File file = new File(path);
			fileList.add(file);
		}
		DataSource repository = new DataRepository();
		showDialog();
		repository.uploadFiles(ApiConstant.UPLOAD_FILE, fileList, String.class, new Response2Callback<String>() {
			@Override
			public void onSuccess(String data) {
				hideDialog();
				Gson gson = new Gson();
				PictureUploadBean picBean = gson.fromJson(data, new TypeToken<PictureUploadBean>() {
				}.getType());
				if (picBean != null) {
					List<String> strings = picBean.getData().getRecords();
					if (strings != null && strings.size() > 0) {
						// The returned URLs replace picUrls, which publish sends as the picture
						// list.
						picUrls.clear();
						for (String info : strings) {
							picUrls.add(info);
						}
						publish();
					}
				}
			}

			@Override
			public void onFail(int code, String message) {
				hideDialog();
				LogUtils.e(message);
				ToastUtils.showShort(message);
			}
		}, responseType, _mActivity);
	}
	/**
	 * Remote video URL set by UploadVideo; it stays null for picture posts.
	 */
	private String videoPath;
	/**
	 * Reads the org id and user id from the "syyl" SharedPreferences. It sets both the picture and
	 * the video fields whatever the type; the upload chain that ran decides which of them hold
	 * values. The outcome comes back through the getCommitData and getErrorLiveData observers.
	 */
	private void publish() {
		CommitDynamicBean commitDynamicBean = new CommitDynamicBean();
		commitDynamicBean.setOrgId(SPUtils.getInstance("syyl").getInt("orgId"));
		commitDynamicBean.setUserId(SPUtils.getInstance("syyl").getInt("id"));
		commitDynamicBean.setType(mType);
		commitDynamicBean.setContent(content);
		commitDynamicBean.setPicList(picUrls);
		commitDynamicBean.setMemberIdList(memberIdList);
		commitDynamicBean.setVideoPicUrl(videoCoverPic);
		commitDynamicBean.setVideoUrl(videoPath);
		mViewModel.commitData(commitDynamicBean);
	}

	/**
	 * Member ids of the elders chosen in onFragmentResult. While it is empty, the publish click
	 * only shows a toast.
	 */
	private List<Integer> memberIdList = new ArrayList<>();
	@OnClick(R.id.rl_select_older)
	void selectOlder() {
		// Request code 1000 is the one onFragmentResult checks.
		startForResult(new MultipleSelectOlderFrag(), 1000);
	}

	@Override
	public void onEnterAnimationEnd(Bundle savedInstanceState) {
		super.onEnterAnimationEnd(savedInstanceState);
		// The organisation name comes from the same "syyl" preferences that publish reads.
		orgNameTv.setText(SPUtils.getInstance("syyl").getString("orgName"));
		if (mType == 3) {
			mVideoPlayer.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			mGridViewAddImgAdapter = new GridViewAdapter(_mActivity, imgUrls);
			gridView.setAdapter(mGridViewAddImgAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					//如果图片个数等于最大值时，需大图展示
					if (position == parent.getChildCount() - 1) {
						if (imgUrls.size() == MAX_PIC) {
							viewPluImg(position);
						} else {
							alertView = new AlertView("", null, "取消", null,
									new String[]{"拍照", "从手机相册选择"},
									_mActivity, AlertView.Style.ActionSheet,
									new OnItemClickListener() {
										public void onItemClick(Object o, int position) {//动态权限申请
											// Option 0 asks for camera and storage permissions and
											// then captures a photo. Option 1 opens the picker
											// limited to the free slots; with 4 images held, it
											// allows 9 - 4 = 5 more.
											if (position == 0) {
												AndPermission.with(_mActivity)
														.requestCode(100)
														.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
														.callback(new PermissionListener() {
															@Override
															public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
																// Created once and reused, so capture and
																// onActivityResult share the same helper and its
																// photo file.
																if (mCapturePhotoHelper == null) {
																	mCapturePhotoHelper = new CapturePhotoHelper(_mActivity, FolderManager.getPhotoFolder());
																}
																capture();
															}

															@Override
															public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
																LogUtils.e("onFailed");
															}
														})
														.rationale(new RationaleListener() {
															@Override
															public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
																AndPermission.rationaleDialog(_mActivity, rationale).show();
															}
														})
														.start();
											} else {
												selectPic(MAX_PIC - imgUrls.size()); //选择多张图片
											}
										}
									})
									.setCancelable(true);
							alertView.show();
						}
					} else {
						viewPluImg(position);
					}
				}
			});
		} else {
			mVideoPlayer.setUp(mUrl, 0, "");
			mVideoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Glide.with(_mActivity).load(mCoverUrl).into(mVideoPlayer.thumbImageView);
			mVideoPlayer.setVisibility(View.VISIBLE);
		}

		// Any false loading value closes the progress dialog that the upload methods opened.
		mViewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(@Nullable Boolean aBoolean) {
				if (!aBoolean) {
					hideDialog();
				}
			}
		});

		mViewModel.getCommitData().observe(this, new Observer<String>() {
			@Override
			public void onChanged(@Nullable String s) {
				// Only the exact string "success" leads to the toast, the event with code 37 and
				// the pop; other values are ignored here.
				if (s.equals("success")) {
					ToastUtils.showShort("发布成功");
					// 发布动态成功后通知上个页面刷新
					EventModel<String> eventModel = new EventModel<>(37, "");
					EventBus.getDefault().post(eventModel);
					pop();
				}
			}
		});

		mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
			@Override
			public void onChanged(@Nullable String s) {
				ToastUtils.showShort(s);
			}
		});
	}

	private void viewPluImg(int position) {
		// Opens the preview pager over imgUrls at the tapped index, passing 2 as its third
		// argument.
		start(ViewPagerFragment.getInstance(imgUrls, position, 2));
	}

	private void selectPic(int maxTotal) {
		// The picker's result arrives in onActivityResult.
		PictureSelectorConfig.initMultiConfig(this, maxTotal);
	}

	/**
	 * Creates the target file through the helper and shares it with the camera through the
	 * FileProvider authority packageName + ".provider". The result comes back as request 0x1111.
	 */
	private void capture() {
		if (mCapturePhotoHelper.hasCamera()) {
			mCapturePhotoHelper.createPhotoFile();
			if (mCapturePhotoHelper.mPhotoFile == null) {
				Toast.makeText(_mActivity, "启动相机失败", Toast.LENGTH_SHORT).show();
			} else {
				Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				Uri uri = FileProvider.getUriForFile(_mActivity, _mActivity.getPackageName() + ".provider", mCapturePhotoHelper.mPhotoFile);
				captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				startActivityForResult(captureIntent, 0x1111);
			}
		} else {
			Toast.makeText(_mActivity, "启动相机失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not RESULT_OK, such as a cancelled picker or camera, change nothing.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 188:
					List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
					refreshAdapter(localMedia);
					break;
				case 0x1111:
					// The captured photo is compressed, and the path of the compressed copy is
					// appended to imgUrls.
					File photoFile = mCapturePhotoHelper.getPhoto();
					if (photoFile != null) {
						String path = photoFile.getAbsolutePath();
						File file = CompressHelper.getDefault(_mActivity).compressToFile(new File(path));
						String url = file.getAbsolutePath();
						imgUrls.add(url);
						mGridViewAddImgAdapter.notifyDataSetChanged();
					}
					break;
			}
		}
	}

	/**
	 * Adds only the picker items flagged as compressed, and compresses each of them again with
	 * CompressHelper before adding the new file's path.
	 */
	private void refreshAdapter(List<LocalMedia> localMedia) {
		for (LocalMedia item : localMedia) {
			if (item.isCompressed()) {
				String compressPath = item.getPath();
				File file = CompressHelper.getDefault(_mActivity).compressToFile(new File(compressPath));
				String url = file.getAbsolutePath();
				imgUrls.add(url);
				mGridViewAddImgAdapter.notifyDataSetChanged();

			}
		}
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
			// A new selection replaces the old one. The ids go to memberIdList and the names are
			// shown in olderTv.
			List<SelectOlderModel.RecordsBean> olderList = data.getParcelableArrayList("data");
			List<String> nameList = new ArrayList<>();
			memberIdList.clear();
			for (int i = 0; i < olderList.size(); i++) {
				memberIdList.add(olderList.get(i).getMemberId());
				nameList.add(olderList.get(i).getName());
			}
			// Strips the brackets from List.toString, so [A, B] is shown as "A, B".
			olderTv.setText(nameList.toString().substring(1, nameList.toString().length()-1));
		}
	}

	/**
	 * Upper limit on the number of pictures; it decides the grid's last-cell behaviour and the
	 * picker's remaining count.
	 */
	private final int MAX_PIC = 9;

	/**
	 * 取消发布
	 */
	private void cancelPublish() {
		ZXDialogView.Builder builder = new ZXDialogView.Builder(_mActivity);
		ZXDialogView dialogView = builder.titleIconGone(true)
				.title("")
				.content("是否退出此次编辑?")
				.btnNum(2)
				.titleGone(true)
				.leftBtnTitle("取消")
				.rightBtnTitle("确定")
				.leftBtncolor(ResourceUtil.getResourceColor(R.color.color_333333, _mActivity))
				.rightBtnColor(ResourceUtil.getResourceColor(R.color.color_white, _mActivity))
				.build();
		dialogView.show();
		dialogView.setOnRightBtnListener(new ZXDialogView.OnRightBtnListener() {
			@Override
			public void rightBtnClick() {
				pop();
			}
		});
	}

	@Override
	public boolean onBackPressedSupport() {
		//如果alertView正在展示，隐藏它
		if (alertView != null && alertView.isShowing()) {
			alertView.dismiss();
		} else if (JZVideoPlayerStandard.backPress()) {
		} else {
			cancelPublish();
		}
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the bound views and stops every video player instance.
		mUnbinder.unbind();
		JZVideoPlayerStandard.releaseAllVideos();
	}
}
