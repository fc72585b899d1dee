package com.skt.tmaptaxi.base.ui.widget.paging.holder;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import com.skt.tmaptaxi.base.BaseConstants;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p> 데이터 바인딩을 위한 뷰홀더.
 *
 * @see BaseConstants#FIRST_CONSTANT 데이터 바인딩 변수로 아이템 데이터를 할당.
 * @see BaseConstants#SECOND_CONSTANT 데이터 바인딩 변수로 뷰모델을 할당.
 */
public final class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private final B binding;

    public BindingViewHolder(B binding) {
        // The binding's root view becomes the holder's item view.
        super(binding.getRoot());
        Intrinsics.checkParameterIsNotNull(binding, "binding");
        this.binding = binding;
    }

    /**
     * For an item view inflated from a data-bound layout: binds it.
     */
    public BindingViewHolder(View itemView) {
        this(DataBindingUtil.<B>bind(itemView));
    }

    public final B getBinding() {
        return binding;
    }

    public final void bind(ViewModel viewModel, Object data) {
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
        this.binding.setVariable(BaseConstants.SECOND_CONSTANT, viewModel);
        this.binding.setVariable(BaseConstants.FIRST_CONSTANT, data);
        // Applies the bindings now rather than on the next frame, so the row shows the new item
        // before RecyclerView lays it out.
        this.binding.executePendingBindings();
    }
}
