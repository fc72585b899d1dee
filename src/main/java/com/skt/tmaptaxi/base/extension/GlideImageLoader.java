/*
 * Turns a long list of optional image settings into one Glide request. A String model may first
 * get w/h query parameters and HTTP headers, and every setting then passes through
 * buildRequestOptions into a RequestOptions. An optional fade transition is attached afterwards.
 * setImageData loads a Drawable into the ImageView of a RequestManager/ImageView pair and reports
 * outcomes through createListener, while getImageData loads a Bitmap and hands it to a callback.
 * Each $default entry point reads a bit mask and swaps each flagged argument for its default
 * before delegating; nothing is shared between calls except the fade animator.
 */
package com.skt.tmaptaxi.base.extension;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.ViewPropertyTransition;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds only static helpers and the shared fade animator.
 */
public final class GlideImageLoader {

	/**
	 * 애니메이션 Fade In 정의
	 */
	private static final ViewPropertyTransition.Animator fadeAnimation = FadeInAnimation.INSTANCE;

	/**
	 * 전달받은 Extension Argument 들을 기반으로 [RequestOptions] 를 초기화하여 {@link RequestBuilder#apply(BaseRequestOptions)} 에 연결하기 위한 객체를 생성합니다.
	 * @return 이미지 로딩 옵션이 적용된 [RequestOptions] 객체
	 */
	private static final RequestOptions buildRequestOptions(
		CacheStrategy strategy
		,Integer placeholderResId
		,Integer errorResId
		,boolean centercrop
		,Pair<Integer, Integer> overrideSize
		,boolean skipMemoryCache
		,Integer borderRadius
		,Pair<Boolean, String> signature
		,com.bumptech.glide.load.Transformation transformation
		,boolean dontAnimate
	) {
		// strategy must not be null, because its getStrategy() result is read before anything
		// else.
		RequestOptions options = new RequestOptions().diskCacheStrategy( strategy.getStrategy() );
		// A null placeholder or error id leaves that Glide option unset.
		if ( placeholderResId != null ) {
			options.placeholder( placeholderResId.intValue() );
		}
		if ( errorResId != null ) {
			options.error( errorResId.intValue() );
		}
		// This is applied on every call, so false explicitly keeps the memory cache in use.
		options.skipMemoryCache( skipMemoryCache );
		// Every transformation that is asked for is also collected here so that the combined form
		// can be applied further down.
		List<Transformation> transforms = new ArrayList<Transformation>();
		if ( centercrop ) {
			options.centerCrop();
			transforms.add( new CenterCrop() );
		}
		if ( overrideSize != null ) {
			options.override( overrideSize.getFirst().intValue(), overrideSize.getSecond().intValue() );
		}
		if ( borderRadius != null ) {
			options.transform( new RoundedCorners( borderRadius.intValue() ) );
			transforms.add( new RoundedCorners( borderRadius.intValue() ) );
		}
		// The signature is used only when its flag is true. The string, wrapped in an ObjectKey,
		// becomes part of the cache key, so a new string loads again instead of reusing a cached
		// image.
		if ( signature != null && signature.component1().booleanValue() ) {
			options.signature( new com.bumptech.glide.signature.ObjectKey( signature.component2() ) );
		}
		if ( transformation != null ) {
			options.transform( transformation );
			transforms.add( transformation );
		}
		// A later transform call takes the place of an earlier one, so with two or more entries
		// they are applied again together in list order. Example: centercrop true with
		// borderRadius 16 gives [CenterCrop, RoundedCorners(16)], which crops first and then
		// rounds the corners. With a single entry, the individual call above already covers it.
		if ( transforms.size() > 1 ) {
			options.transform( new MultiTransformation( transforms ) );
		}
		// This is independent of loadFadeAnimation; both can be set on the same request.
		if ( dontAnimate ) {
			options.dontAnimate();
		}
		return options;
	}

	/**
	 * 이미지 로딩 완료 후 실행할 리스너를 생성합니다.
	 *
	 * @param listeners 이미지 로딩 리스너들을 담은 [Pair] 객체, 이미지 로딩 실패시 호출할 콜백 함수와 반환 드로블로 생성된 이미지로드 성공시(optional) 호출할 콜백 함수를 Pair 입니다.
	 */
	private static final RequestListener<Drawable> createListener(
		final Pair<? extends Function0<Boolean>, ? extends Function1<? super Drawable, Unit>> listeners
	) {
		// If listeners is null, both callbacks are skipped and each returns false.
		return new RequestListener<Drawable>() {
			@Override
			public boolean onResourceReady( Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource ) {
				if ( listeners != null ) {
					Function1<? super Drawable, Unit> onReady = listeners.component2();
					if ( onReady != null ) {
						onReady.invoke( resource );
					}
				}
				// Returning false lets Glide deliver the drawable to the target as usual, so
				// onReady only observes the result.
				return false;
			}

			@Override
			public boolean onLoadFailed( GlideException e, Object model, Target<Drawable> target, boolean isFirstResource ) {
				if ( listeners != null ) {
					Function0<Boolean> onFailed = listeners.component1();
					if ( onFailed != null ) {
						// The callback's answer becomes the return value: true tells Glide the
						// failure is handled, so the target's own failure handling, such as the
						// error drawable, is skipped. A null answer or a missing callback gives
						// false.
						Boolean handled = onFailed.invoke();
						if ( handled != null ) {
							return handled;
						}
					}
				}
				return false;
			}
		};
	}

	/**
	 * Each set bit in mask replaces the matching argument with its default: 2 loadFadeAnimation, 4
	 * placeholderResId, 8 errorResId, and so on up to 0x8000 for dontAnimate. The receiver, model
	 * and handler are passed through as given. Example: mask 0x24 gives a null placeholder and
	 * CacheStrategy.AUTOMATIC, with the rest passed as given.
	 */
	public static void setImageData$default(
		Pair $this$setImageData
		,Object model
		,boolean loadFadeAnimation
		,Integer placeholderResId
		,Integer errorResId
		,boolean centercrop
		,CacheStrategy strategy
		,Pair overrideSize
		,boolean skipMemoryCache
		,Pair listeners
		,Map headers
		,boolean withSize
		,Pair size
		,Integer borderRadius
		,Pair signature
		,com.bumptech.glide.load.Transformation transformation
		,boolean dontAnimate
		,int mask
		,Object handler
	) {
		setImageData( $this$setImageData, model
			,( mask & 2 ) != 0 ? false : loadFadeAnimation
			,( mask & 4 ) != 0 ? null : placeholderResId
			,( mask & 8 ) != 0 ? null : errorResId
			,( mask & 0x10 ) != 0 ? false : centercrop
			,( mask & 0x20 ) != 0 ? CacheStrategy.AUTOMATIC : strategy
			,( mask & 0x40 ) != 0 ? null : overrideSize
			,( mask & 0x80 ) != 0 ? false : skipMemoryCache
			,( mask & 0x100 ) != 0 ? null : listeners
			,( mask & 0x200 ) != 0 ? null : headers
			,( mask & 0x400 ) != 0 ? false : withSize
			,( mask & 0x800 ) != 0 ? null : size
			,( mask & 0x1000 ) != 0 ? null : borderRadius
			,( mask & 0x2000 ) != 0 ? null : signature
			,( mask & 0x4000 ) != 0 ? null : transformation
			,( mask & 0x8000 ) != 0 ? false : dontAnimate );
	}

	/**
	 * 이미지를 로딩하여 ImageView 에 설정합니다.
	 *
	 * @param model 이미지 로딩에 활용할 데이터(url, uri 또는 drawable 등). {@link RequestManager#load(Object)} 의 매개변수로 전달 할 객체입니다.
	 * @param placeholderResId Image 로딩시 보여줄 Placeholder Drawable 정의
	 * @param errorResId Image 로딩을 실패했을 때 사용할 Image Resource Id
	 * @param centercrop 이미지 중앙을 기준으로 잘라내기 여부 (CenterCrop)
	 * @param strategy 이미지 캐시에 적용할 전략. {@link CacheStrategy#AUTOMATIC} 이 기본값입니다.
	 * @param overrideSize 이미지 로딩에 사용할 이미지 사이즈
	 * @param skipMemoryCache 메모리 캐시를 사용하지 않음 (default : false)
	 * @param listeners 이미지 로딩 리스너. default : null
	 * @param headers HTTP header 에 추가할 정보 (이미지 로딩시) (default : null)
	 * @param withSize 이미지 폭 / 넓이 정밀 처리 여부 (default : false)
	 * @param size 이미지 폭 / 넓이 기본 값 (withSize == true 일때 적용.)
	 * @param borderRadius 사진 가장자리 곡률
	 * @param signature 이미지 Validation 을 위한 Signature 파라미터. {@code Boolean}파라미터는 해당 값을 포함하여 이미지 요청을 할지 아닐지를 결정하고, {@code String}값은 요청할 값 그 자체를 말합니다. 기본 값은 null 입니다.
	 */
	public static final void setImageData(
		Pair<? extends RequestManager, ? extends ImageView> $this$setImageData
		,Object model
		,boolean loadFadeAnimation
		,Integer placeholderResId
		,Integer errorResId
		,boolean centercrop
		,CacheStrategy strategy
		,Pair<Integer, Integer> overrideSize
		,boolean skipMemoryCache
		,Pair<? extends Function0<Boolean>, ? extends Function1<? super Drawable, Unit>> listeners
		,Map<String, String> headers
		,boolean withSize
		,Pair<Integer, Integer> size
		,Integer borderRadius
		,Pair<Boolean, String> signature
		,com.bumptech.glide.load.Transformation transformation
		,boolean dontAnimate
	) {
		
		/**
		 * Glide RequestManager 객체
		 */
		RequestManager requestManager = $this$setImageData.component1();
		// The view is used both as the load target and as a source of size when withSize is set.
		ImageView view = $this$setImageData.component2();
		
		// Non-String models such as a Uri or a resource id skip sizing and headers and go to Glide
		// unchanged.
		Object data = model;
		if ( model instanceof String ) {
			String url;
			if ( withSize ) {
				// Width is resolved in this order: the explicit size, then the measured width (0
				// means not measured yet), then a layout-param width of 0 or more (negative
				// MATCH_PARENT and WRAP_CONTENT are skipped), then 100.
				Integer widthOrNull = size != null ? size.component1() : null;
				if ( widthOrNull == null ) {
					int measuredWidth = view.getMeasuredWidth();
					widthOrNull = measuredWidth != 0 ? Integer.valueOf( measuredWidth ) : null;
				}
				if ( widthOrNull == null ) {
					ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
					widthOrNull = layoutParams != null && layoutParams.width >= 0 ? Integer.valueOf( layoutParams.width ) : null;
				}
				// Example: size null, view not yet measured, layout width 240 gives 240.
				int width = widthOrNull != null ? widthOrNull.intValue() : 100;
				
				Integer heightOrNull = size != null ? size.component2() : null;
				if ( heightOrNull == null ) {
					int measuredHeight = view.getMeasuredHeight();
					heightOrNull = measuredHeight != 0 ? Integer.valueOf( measuredHeight ) : null;
				}
				if ( heightOrNull == null ) {
					ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
					heightOrNull = layoutParams != null && layoutParams.height >= 0 ? Integer.valueOf( layoutParams.height ) : null;
				}
				// Height follows the same chain; for example, a WRAP_CONTENT height on an
				// unmeasured view ends at 100.
				int height = heightOrNull != null ? heightOrNull.intValue() : 100;
				
				// Existing query parameters are kept: a path like /a.png?v=1 becomes
				// /a.png?v=1&w=240&h=100.
				url = Uri.parse( (String) model ).buildUpon()
					.appendQueryParameter( "w", String.valueOf( width ) )
					.appendQueryParameter( "h", String.valueOf( height ) )
					.toString();
			} else {
				url = (String) model;
			}
			// An empty map is treated like null and leaves a plain String model. Otherwise a
			// GlideUrl carries the headers together with the URL.
			if ( headers != null && !headers.isEmpty() ) {
				LazyHeaders.Builder builder = new LazyHeaders.Builder();
				for ( Map.Entry<String, String> entry : headers.entrySet() ) {
					builder.addHeader( entry.getKey(), entry.getValue() );
				}
				data = new GlideUrl( url, builder.build() );
			} else {
				data = url;
			}
		}
		
		// Options are built the same way in both loaders, so a change in buildRequestOptions
		// affects both.
		RequestOptions options = buildRequestOptions( strategy, placeholderResId, errorResId, centercrop, overrideSize, skipMemoryCache, borderRadius, signature, transformation, dontAnimate );
		
		// Without a fade, the request below sets withNoTransition explicitly. The listener from
		// createListener is attached before into(view) starts the load.
		GenericTransitionOptions transitOption = loadFadeAnimation ? GenericTransitionOptions.with( fadeAnimation ) : null;
		
		// Create RequestBuilder for Glide
		requestManager.load( data )
			.apply( options )
			.transition( transitOption != null ? transitOption : GenericTransitionOptions.withNoTransition() )
			.listener( createListener( listeners ) )
			.into( view );
	}

	/**
	 * Uses the same mask scheme shifted by one bit, because listenerCallback is the third
	 * argument: 4 is loadFadeAnimation, 0x40 is strategy, up to 0x8000 for dontAnimate. model and
	 * listenerCallback are passed through as given.
	 */
	public static void getImageData$default(
		RequestManager $this$getImageData
		,Object model
		,Function1 listenerCallback
		,boolean loadFadeAnimation
		,Integer placeholderResId
		,Integer errorResId
		,boolean centercrop
		,CacheStrategy strategy
		,Pair overrideSize
		,boolean skipMemoryCache
		,Map headers
		,boolean withSize
		,Pair size
		,Integer borderRadius
		,Pair signature
		,com.bumptech.glide.load.Transformation transformation
		,boolean dontAnimate
		,int mask
		,Object handler
	) {
		getImageData( $this$getImageData, model, listenerCallback
			,( mask & 4 ) != 0 ? false : loadFadeAnimation
			,( mask & 8 ) != 0 ? null : placeholderResId
			,( mask & 0x10 ) != 0 ? null : errorResId
			,( mask & 0x20 ) != 0 ? false : centercrop
			,( mask & 0x40 ) != 0 ? CacheStrategy.AUTOMATIC : strategy
			,( mask & 0x80 ) != 0 ? null : overrideSize
			,( mask & 0x100 ) != 0 ? false : skipMemoryCache
			,( mask & 0x200 ) != 0 ? null : headers
			,( mask & 0x400 ) != 0 ? false : withSize
			,( mask & 0x800 ) != 0 ? null : size
			,( mask & 0x1000 ) != 0 ? null : borderRadius
			,( mask & 0x2000 ) != 0 ? null : signature
			,( mask & 0x4000 ) != 0 ? null : transformation
			,( mask & 0x8000 ) != 0 ? false : dontAnimate );
	}

	/**
	 * Loads the model as a Bitmap with the same options as setImageData, but with no view and no
	 * RequestListener.
	 */
	public static final void getImageData(
		RequestManager $this$getImageData
		,Object model
		,final Function1<? super Bitmap, Unit> listenerCallback
		,boolean loadFadeAnimation
		,Integer placeholderResId
		,Integer errorResId
		,boolean centercrop
		,CacheStrategy strategy
		,Pair<Integer, Integer> overrideSize
		,boolean skipMemoryCache
		,Map<String, String> headers
		,boolean withSize
		,Pair<Integer, Integer> size
		,Integer borderRadius
		,Pair<Boolean, String> signature
		,com.bumptech.glide.load.Transformation transformation
		,boolean dontAnimate
	) {
		
		Object data = model;
		if ( model instanceof String ) {
			String url;
			// With no view to measure, a missing width or height falls back to 0, so withSize true
			// with size null yields w=0&h=0.
			if ( withSize ) {
				Integer widthOrNull = size != null ? size.component1() : null;
				int width = widthOrNull != null ? widthOrNull.intValue() : 0;
				Integer heightOrNull = size != null ? size.component2() : null;
				int height = heightOrNull != null ? heightOrNull.intValue() : 0;
				url = Uri.parse( (String) model ).buildUpon()
					.appendQueryParameter( "w", String.valueOf( width ) )
					.appendQueryParameter( "h", String.valueOf( height ) )
					.toString();
			} else {
				url = (String) model;
			}
			// Headers are handled the same way as in setImageData.
			if ( headers != null && !headers.isEmpty() ) {
				LazyHeaders.Builder builder = new LazyHeaders.Builder();
				for ( Map.Entry<String, String> entry : headers.entrySet() ) {
					builder.addHeader( entry.getKey(), entry.getValue() );
				}
				data = new GlideUrl( url, builder.build() );
			} else {
				data = url;
			}
		}
		
		RequestOptions options = buildRequestOptions( strategy, placeholderResId, errorResId, centercrop, overrideSize, skipMemoryCache, borderRadius, signature, transformation, dontAnimate );
		
		GenericTransitionOptions transitOption =
			loadFadeAnimation
				? GenericTransitionOptions.with( fadeAnimation )
				: null;
		
		// asBitmap makes the resource a Bitmap. No listener is attached and onLoadFailed is not
		// overridden, so a failed load never reaches listenerCallback.
		$this$getImageData.asBitmap().load( data )
			.apply( options )
			.transition( transitOption != null ? transitOption : GenericTransitionOptions.withNoTransition() )
			.into( new CustomTarget<Bitmap>() {
				@Override
				public void onResourceReady( Bitmap resource, Transition<? super Bitmap> transition ) {
					// listenerCallback must not be null; it runs only when a bitmap is ready.
					listenerCallback.invoke( resource );
				}
				
				// The bitmap is not stored in this target, so there is nothing to release when it
				// is cleared.
				@Override
				public void onLoadCleared( Drawable placeholder ) {
				}
			} );
	}
}
