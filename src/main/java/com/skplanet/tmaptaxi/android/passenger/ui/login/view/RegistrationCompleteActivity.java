/*
 * Runs the registration-complete screen. It pairs a presenter bound through data binding with a
 * four-page tutorial ViewPager. initPager adds one radio-button indicator per page and keeps the
 * checked indicator in step with the selected page. Back needs two presses within two seconds to
 * close the whole task.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.view;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.ActivityRegistrationCompleteBinding;
import com.skplanet.tmaptaxi.android.passenger.ui.framework.commonusecase.CommonUseCaseActivity;
import com.skplanet.tmaptaxi.android.passenger.ui.login.IRegistrationCompletePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.login.IRegistrationCompleteView;
import com.skplanet.tmaptaxi.android.passenger.ui.login.presenter.RegistrationCompletePresenter;
import com.skplanet.tmaptaxi.android.passenger.ui.popup.TtsToast;
import com.skt.tts.commonlib.util.ScreenUtils;

/**
 *  가입 완료
 */
public class RegistrationCompleteActivity extends CommonUseCaseActivity implements IRegistrationCompleteView
{

    private IRegistrationCompletePresenter presenter;
    private ActivityRegistrationCompleteBinding binding;
    private boolean backPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        // The presenter, binding and pager are all set up before super.onCreate runs.
        presenter = new RegistrationCompletePresenter(this);
        binding   = DataBindingUtil.setContentView(this, R.layout.activity_registration_complete);
        binding.setPresenter(presenter);

        initPager();

        super.onCreate(savedInstanceState);
    }

    private void initPager() {
        IntroTutorialPagerAdapter pagerAdapter = new IntroTutorialPagerAdapter(getContext());
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // The lookup works because the indicator loop gives each button the id of its page
                // index. When page 2 is selected, the button with id 2 is checked. A missing
                // button is skipped.
                RadioButton radioButton = (RadioButton) binding.indicator.findViewById(position);
                if (radioButton != null) {
                    radioButton.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        // One indicator is made per page, so the indicator count follows getCount.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            // The id equals the page index; onPageSelected relies on this to find the button.
            radioButton.setId(i);
            // Disabled and not focusable, so taps cannot change the indicator; only page changes
            // do.
            radioButton.setEnabled(false);
            radioButton.setFocusable(false);
            radioButton.setButtonDrawable(ContextCompat.getDrawable(getContext(), R.drawable.page_indicator_selector));
            // Only the first button starts checked, matching the pager's initial page 0.
            radioButton.setChecked(i == 0);

            // 4 dp of margin on every side, converted to pixels for this screen's density.
            int pageMargin = ScreenUtils.dpToPx(getContext(), 4.0F);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                                                                     RadioGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(pageMargin, pageMargin, pageMargin, pageMargin);
            binding.indicator.addView(radioButton, lp);


        }

    }



    @Override
    public void finish()
    {
        super.finish();
    }

    @Override
    public void onBackPressed()
    {
        // The first press sets the flag and shows a toast. A second press within 2000 ms closes
        // this activity and all below it in the task.
        if (backPressedOnce) {
            super.onBackPressed();
            ActivityCompat.finishAffinity(this);
        }
        else {
            backPressedOnce = true;
            TtsToast.showResId(R.string.ready_to_finish_message);
            // The reset runs on the current thread's looper 2000 ms later, so a slower second
            // press is treated as a first press again.
            new Handler().postDelayed(() -> resetBackPressed(), 2000L);

        }
    }

    private void resetBackPressed()
    {
        backPressedOnce = false;
    }
}
