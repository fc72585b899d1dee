/*
 * Supplies a fixed four-page walkthrough to a ViewPager. Each page inflates intro_guide_view, adds
 * its root to the container and sets one of four images by position. The root view is returned as
 * the page key, destroyItem removes that same view, and isViewFromObject matches pages by
 * identity.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.login.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.skplanet.tmaptaxi.android.passenger.R;
import com.skplanet.tmaptaxi.android.passenger.databinding.IntroGuideViewBinding;

public class IntroTutorialPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;

    public IntroTutorialPagerAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        IntroGuideViewBinding binding = DataBindingUtil.inflate(inflater, R.layout.intro_guide_view, container, false);
        container.addView(binding.getRoot());
        // The remainder picks the image: 0 to 3 map to img_walkthrough_1 to 4. With getCount 4,
        // positions are already 0 to 3.
        switch (position % 4) {
            case 0:
                binding.guideImage.setImageResource(R.drawable.img_walkthrough_1);
                break;
            case 1:
                binding.guideImage.setImageResource(R.drawable.img_walkthrough_2);
                break;
            case 2:
                binding.guideImage.setImageResource(R.drawable.img_walkthrough_3);
                break;
            case 3:
                binding.guideImage.setImageResource(R.drawable.img_walkthrough_4);
                break;
        }
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // RegistrationCompleteActivity builds one page indicator per page from this count.
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
