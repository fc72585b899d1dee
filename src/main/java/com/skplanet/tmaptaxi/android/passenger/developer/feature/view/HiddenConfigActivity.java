/*
 * Developer screen that edits debug flags and picks the API and web server environments, then
 * applies them and returns to the login flow. onCreate inflates the data-bound layout, and
 * initViews then wires every control. Each switch and spinner listener writes its change straight
 * to DebugPreference. ReleaseManager, Restful and the logger flag change only when the confirm
 * button is pressed. The app-debug switch also decides whether the three other debug switches can
 * be toggled.
 */
package com.skplanet.tmaptaxi.android.passenger.developer.feature.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.databinding.DataBindingUtil;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.config.ConfigType;
import com.skplanet.tmaptaxi.android.passenger.config.ReleaseManager;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityHiddenConfigBinding;
import com.skplanet.tmaptaxi.android.passenger.repository.memory.StatusRepository;
import com.skplanet.tmaptaxi.android.passenger.repository.preference.DebugPreference;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.navigator.Navigator;
import com.skt.tts.commonlib.listener.ThrottledClickListener;
import com.skt.tts.commonlib.log.Logger;

public class HiddenConfigActivity extends CommonUseCaseActivity {
	private ActivityHiddenConfigBinding binding;

	/**
	 * Both spinner adapters share this array, so a spinner position is the index of a ConfigType
	 * in ConfigType.values().
	 */
	private final ConfigType[] configTypes = ConfigType.values();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// binding must be assigned before initViews, because every init step reaches its views
		// through it.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_hidden_config);

		initViews();
	}

	/**
	 * Wires up the whole screen: the switches, both spinners, the version text and the confirm
	 * button.
	 */
	private void initViews() {
		initDebugSwitches();
		initConfigSpinners();
		showVersion();

		// Confirm reads the two environments and the log flag from StatusRepository, not from the
		// spinners or switches directly. Restful.init runs only after both config types are stored
		// in ReleaseManager, and navigation to login comes last.
		binding.confirmButton.setOnClickListener(new ThrottledClickListener() {
			@Override
			public void onThrottledClick(View view) {
				ReleaseManager.getInstance().setConfigType(StatusRepository.getApiConfigType());
				ReleaseManager.getInstance().setWebConfigType(StatusRepository.getWebConfigType());
				Restful.init();
				Logger.setDebugEnabled(StatusRepository.isLogExEnabled());
				Navigator.getInstance().goToLogin();
			}
		});
	}

	private void showVersion() {
		StringBuilder sb = new StringBuilder();
		// The text view shows a fixed version line with the market name on a second line, in the
		// form "Target Market : <name>".
		sb.append("Target Market : " + ReleaseManager.getMarketName());

		binding.contentHiddenConfig.textVersion.setText("Version : 4.0.0 (2002)\n"
				+ sb.toString());
	}

	private void initDebugSwitches() {
		boolean debugChecked = StatusRepository.isDebugEnabled();

		// The starting enabled state of the three dependent switches follows
		// StatusRepository.isDebugEnabled(). Their checked values are still loaded below even when
		// they are disabled.
		if (!debugChecked) {
			binding.contentHiddenConfig.switchLogEx.setEnabled(false);
			binding.contentHiddenConfig.switchDevToast.setEnabled(false);
			binding.contentHiddenConfig.switchWebDebug.setEnabled(false);
		} else {
			binding.contentHiddenConfig.switchLogEx.setEnabled(true);
			binding.contentHiddenConfig.switchDevToast.setEnabled(true);
			binding.contentHiddenConfig.switchWebDebug.setEnabled(true);
		}

		// setChecked runs before the listener is attached, so loading the stored value does not
		// write it back to DebugPreference. The switches below keep the same order.
		binding.contentHiddenConfig.switchAppDebug.setChecked(debugChecked);
		binding.contentHiddenConfig.switchAppDebug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Turning app debug off only disables the three dependent switches. Their stored
				// preferences and checked states stay as they were.
				DebugPreference.setAppDebug(isChecked);
				if (!isChecked) {
					binding.contentHiddenConfig.switchLogEx.setEnabled(false);
					binding.contentHiddenConfig.switchDevToast.setEnabled(false);
					binding.contentHiddenConfig.switchWebDebug.setEnabled(false);
				} else {
					binding.contentHiddenConfig.switchLogEx.setEnabled(true);
					binding.contentHiddenConfig.switchDevToast.setEnabled(true);
					binding.contentHiddenConfig.switchWebDebug.setEnabled(true);
				}
			}
		});

		binding.contentHiddenConfig.switchLogEx.setChecked(DebugPreference.isLogEx());
		binding.contentHiddenConfig.switchLogEx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				DebugPreference.setLogEx(isChecked);
				// Logging changes at once here, without waiting for the confirm button.
				Logger.setDebugEnabled(isChecked);
			}
		});

		binding.contentHiddenConfig.switchDevToast.setChecked(DebugPreference.isDevToast());
		binding.contentHiddenConfig.switchDevToast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				DebugPreference.setDevToast(isChecked);
			}
		});

		binding.contentHiddenConfig.switchWebDebug.setChecked(DebugPreference.isWebDebug());
		binding.contentHiddenConfig.switchWebDebug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				DebugPreference.setWebDebug(isChecked);
			}
		});
	}

	private void initConfigSpinners() {
		SpinnerAdapter environmentAdapter = createSpinnerAdapter();

		Spinner spinAll = binding.contentHiddenConfig.spinnerAll;
		Spinner spinWeb = binding.contentHiddenConfig.spinnerWeb;

		spinAll.setAdapter(environmentAdapter);
		spinWeb.setAdapter(environmentAdapter);

		ConfigType currentConfig = StatusRepository.getApiConfigType();
		ConfigType currentWebConfig = StatusRepository.getWebConfigType();

		// setSelection uses getCode() as a position in configTypes, so each type's code must equal
		// its index in ConfigType.values(). Otherwise the spinner starts on a different type than
		// the stored one.
		spinAll.setSelection(currentConfig.getCode());
		spinWeb.setSelection(currentWebConfig.getCode());

		spinAll.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The adapter holds ConfigType values, so the item at the position casts back
				// directly. The type's name is stored, not its position.
				ConfigType config = (ConfigType) parent.getItemAtPosition(position);
				DebugPreference.setApiConfigType(config.getName());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spinWeb.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				ConfigType config = (ConfigType) parent.getItemAtPosition(position);
				DebugPreference.setWebConfigType(config.getName());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private SpinnerAdapter createSpinnerAdapter() {
		// The simple_spinner_item layout shows each ConfigType as its toString() text.
		return new ArrayAdapter<>(this, R.layout.simple_spinner_item, configTypes);
	}

	@Override
	protected void onViewClicked(View v) {
		super.onViewClicked(v);

		// Only the title action is handled here, and it closes the screen; super.onViewClicked
		// above still sees every click.
		switch (v.getId()) {
		case R.id.title_action:
			finish();
			break;
		}
	}

}
