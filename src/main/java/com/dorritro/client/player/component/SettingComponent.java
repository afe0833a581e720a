/*
 * Settings dialog for playback: the end-of-video mode, playback speed, whether the speed is kept,
 * whether a speed panel is shown, and the speed step. Each control reads its starting value from
 * ConfigManager preferences in onContentViewCreated and writes back on change. The radio group is
 * stored as 0, 1 or 2 under play_end_action, and the check boxes as booleans. The speed bar maps
 * 0..1000 to 0..2x and applies the value through the host's VideoPlayerControl only when the
 * finger lifts; it also saves the value when speed saving is on. The step is edited in an alert
 * dialog whose text is clamped to 0.01..1.
 */
package com.dorritro.client.player.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorritro.client.base.component.ComponentHost;
import com.dorritro.client.base.component.fragment.BaseDialogComponent;
import com.dorritro.client.base.component.fragment.HostComponent;
import com.dorritro.client.base.mvp.MvpPresenter;
import com.dorritro.client.player.component.presenter.SettingPresenter;
import com.dorritro.client.player.component.view.PlayerStateView;
import com.dorritro.client.player.contract.SettingListener;
import com.dorritro.client.player.contract.VideoPlayerControl;
import com.dorritro.framework.config.ConfigManager;
import com.dorritro.framework.log.Logger;
import com.dorritro.framework.utils.ToastUtil;
import com.playerq.video4kvideo.R;

import java.text.DecimalFormat;

public class SettingComponent extends BaseDialogComponent implements
		CompoundButton.OnCheckedChangeListener,
		RadioGroup.OnCheckedChangeListener,
		SeekBar.OnSeekBarChangeListener,
		HostComponent,
		SettingListener,
		PlayerStateView{

	@BindView(R.id.rg_play_mode)
	RadioGroup mRgPlayMode;

	@BindView(R.id.speed_bar)
	SeekBar mRateSeekBar;

	@BindView(R.id.cb_save_rate)
	CheckBox mRateSave;

	@BindView(R.id.cb_rate_show)
	CheckBox mShowRatePanel;

	@BindView(R.id.tv_interval_rate)
	TextView mIntervalRate;

	@BindView(R.id.tv_rate)
	TextView mRate;

	private View rootView;

	/**
	 * Resource id of the checked mode button. It is kept so that a repeat callback for the same
	 * button does not save again.
	 */
	private int checkedPlayMode;

	@Override
	protected MvpPresenter createPresenter() {

		return newPresenter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.component_play_setting, container,
				false);


		return rootView;
	}

	@Override
	public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onContentViewCreated(view, savedInstanceState);

		// A stored type other than 0, 1 or 2 yields 0, which is not a button id.
		checkedPlayMode = getPlayModeId();
		// The listener is set before check, so check calls onCheckedChanged with the id already in
		// checkedPlayMode, and nothing is saved.
		mRgPlayMode.setOnCheckedChangeListener(this);
		mRgPlayMode.check(checkedPlayMode);

		// The listener is set first. If the stored value is true, setChecked fires it and writes
		// true back, which leaves the preference unchanged.
		mRateSave.setOnCheckedChangeListener(this);
		mRateSave.setChecked(ConfigManager.getInstance().getPreferences().getBoolean("playback_speed", false));

		mShowRatePanel.setOnCheckedChangeListener(this);
		mShowRatePanel.setChecked(ConfigManager.getInstance().getPreferences().getBoolean("show_rate_setting", true));

		// Progress 1000 stands for 2.0x, so progress is rate * 500. For example, 1.0x gives 500
		// and 1.5x gives 750.
		mRateSeekBar.setMax(1000);
		mRateSeekBar.setOnSeekBarChangeListener(this);

		float intervalRate = ConfigManager.getInstance().getPreferences().getFloat("rate_interval", 0.15f);
		mIntervalRate.setText(String.valueOf(intervalRate));

		float curRate = ConfigManager.getInstance().getPreferences().getFloat("playback_rate", 1f);
		// ##0.00 always prints two decimals: 1.0 becomes 1.00 and 0.5 becomes 0.50.
		String strRate = new DecimalFormat("##0.00").format(curRate);

		mRate.setText(getString(R.string.setting_rate) + strRate + "x");
		// onProgressChanged does nothing, so this setProgress shows the rate without applying it
		// to the player.
		mRateSeekBar.setProgress((int) (curRate * 1000.f / 2.f));
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = super.onCreateDialog(savedInstanceState);

		dialog.setCanceledOnTouchOutside(true);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.getWindow().setBackgroundDrawableResource(
				R.color.common_color_transparent);

		dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);

		return dialog;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	protected SettingPresenter newPresenter() {

		return new SettingPresenter();
	}

	@Override
	public int getPriority() {

		return 200;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Only a new selection is saved.
		if (checkedId != checkedPlayMode) {
			checkedPlayMode = checkedId;
			savePlayMode(checkedPlayMode);

		}
	}

	private int getPlayModeId() {
		int modeId = 0;
		int type = ConfigManager.getInstance().getPreferences().getInt("play_end_action", 0);
		switch (type) {
			case 0:
				modeId = R.id.rb_play_single;
				break;
			case 1:
				modeId = R.id.rb_loop_all;
				break;
			case 2:
				modeId = R.id.rb_loop_single;
				break;
			default:
				break;
		}

		return modeId;
	}

	/**
	 * An unknown id saves 0, the same type as the single-play button.
	 */
	private void savePlayMode(int modeId) {

		int type = 0;
		switch (modeId) {
			case R.id.rb_play_single:
				type = 0;
				break;
			case R.id.rb_loop_all:
				type = 1;
				break;
			case R.id.rb_loop_single:
				type = 2;
				break;
			default:
				break;
		}

		ConfigManager.getInstance().getPreferences().putInt("play_end_action", type);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == mRateSave) {
			if (isChecked) {
				ConfigManager.getInstance().getPreferences().putBoolean("playback_speed", true);
			} else {
				ConfigManager.getInstance().getPreferences().putBoolean("playback_speed", false);
			}
		}else if(buttonView == mShowRatePanel){
			if (isChecked) {
				ConfigManager.getInstance().getPreferences().putBoolean("show_rate_setting", true);
			} else {
				ConfigManager.getInstance().getPreferences().putBoolean("show_rate_setting", false);
			}

		}
	}

	@OnClick({R.id.rl_quick_link, R.id.rl_save_rate, R.id.rl_set_rate})
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.rl_quick_link:
				// The preference is written for the new state first. setChecked then fires the
				// listener again with that same state and writes the same value a second time.
				onCheckedChanged(mShowRatePanel, !mShowRatePanel.isChecked());
				mShowRatePanel.setChecked(!mShowRatePanel.isChecked());
				break;

			case R.id.rl_save_rate:
				onCheckedChanged(mRateSave, !mRateSave.isChecked());
				mRateSave.setChecked(!mRateSave.isChecked());
				break;

			case R.id.rl_set_rate:
				showRateIntervalDialog();
				break;
		}
	}

	/**
	 * Speed is applied only when dragging ends, not on each progress step.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		Logger.debug("PlayVideoComponent", "seekBar.onStopTrackingTouch()");
		applyProgress(seekBar.getProgress());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		Logger.debug("PlayVideoComponent", "seekBar.onStartTrackingTouch()");
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	public void applyProgress(int progress) {
		// Reverses the mapping used at setup. For example, progress 750 gives 750 / 1000 * 2 =
		// 1.5.
		float rateValue = (float) (1.0 * progress / 1000.0 * 2.0); // 0 ~ 2.f
		// The parent fragment must be a MoreComponent. With no host or no VideoPlayerControl, the
		// speed is only shown and possibly saved.
		ComponentHost hostProxy = ((MoreComponent) getParentFragment()).getComponentHost();
		if (hostProxy != null
				&& hostProxy.getComponent(VideoPlayerControl.class) != null) {
			hostProxy.getComponent(VideoPlayerControl.class).setPlaySpeed(rateValue);
		}

		// The rate is stored only while the keep-speed box is on. Ticking the box does not save
		// the current rate; it is saved the next time the bar is moved.
		if (ConfigManager.getInstance().getPreferences().getBoolean("playback_speed", false)) {
			ConfigManager.getInstance().getPreferences().putFloat("playback_rate", rateValue);
		}

		String strRate = new DecimalFormat("##0.00").format(rateValue);
		mRate.setText(getString(R.string.setting_rate) + strRate + "x");
	}

	/**
	 * Replaced each time the interval dialog opens. The watcher and the OK handler both read it.
	 */
	private EditText intervalEdit;

	private void showRateIntervalDialog() {

		float interval = ConfigManager.getInstance().getPreferences().getFloat("rate_interval", 0.15f);

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.layout_set_rate_interval_dialog,
				null,
				false);
		intervalEdit = view.findViewById(R.id.et_interval);
		intervalEdit.setText(String.valueOf(interval));
		intervalEdit.addTextChangedListener(intervalWatcher);

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(R.string.setting_rate_interval);
		builder.setView(view);
		builder.setPositiveButton(R.string.dialog_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							String textValue = intervalEdit.getText().toString();
							// Empty or non-numeric text throws here, so nothing is saved and a
							// warning toast is shown.
							float value = Float.valueOf(textValue);
							ConfigManager.getInstance().getPreferences().putFloat("rate_interval", value);
							mIntervalRate.setText(String.valueOf(value));
						} catch (Throwable e) {
							ToastUtil.show(getString(R.string.setting_rate_interval_warn));
						}
					}
				}).setNegativeButton(R.string.dialog_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
		// Keeps the soft keyboard open for the input field.
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
		);
	}


	TextWatcher intervalWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

			try {

				float value = Float.valueOf(s.toString());
				if (intervalEdit != null) {

					// Calling setText inside afterTextChanged runs this watcher again with the
					// clamped text. That text is in range, so the loop stops after one pass. For
					// example, 5 becomes 1.0 and 0 becomes 0.01, while empty text fails to parse
					// and is left as it is.
					if (value > 1.0f) {
						intervalEdit.setText(String.valueOf(1.0f));
					} else if (value < 0.01f) {
						intervalEdit.setText(String.valueOf(0.01f));
					}
				}
			} catch (Throwable e) {
				//ignore
			}
		}
	};

}
