/*
 * Holds the state of a POI search result list: search() sends a first query, loadNextPage() asks
 * for later pages through the MultiPageLoader contract, and each response is numbered by mapPois
 * and posted to poiResults. getSearchResults() derives from poiResults, pairing every successful
 * list with isPaging, so observers can tell a fresh first page (false) from an appended page
 * (true). The stored page, hasNext, sessionId and totalCount are overwritten by every successful
 * response, while poiOffset carries the main POI index across pages until a new search, clear() or
 * setSorting resets it. sort() and clear() only run if this object is registered as a lifecycle
 * observer.
 */
package com.skplanet.tmaptaxi.android.passenger.ui.search.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.skplanet.tmaptaxi.android.passenger.transport.api.Restful;
import com.skplanet.tmaptaxi.android.passenger.transport.api.Transaction;
import com.skplanet.tmaptaxi.android.passenger.transport.api.TransactionListener;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.request.service.SearchQueryParam;
import com.skplanet.tmaptaxi.android.passenger.transport.dto.response.service.SearchResultDto;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.ResultModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SearchQueryModel;
import com.skplanet.tmaptaxi.android.passenger.ui.search.model.SortingType;
import com.skt.tmaptaxi.base.architecture.optional.Converter;
import com.skt.tmaptaxi.base.architecture.optional.LiveEvent;
import com.skt.tmaptaxi.base.architecture.optional.Result;
import com.skt.tmaptaxi.base.architecture.optional.ResultKt;
import com.skt.tmaptaxi.base.ui.widget.paging.MultiPageLoader;
import com.skt.tts.commonlib.transaction.TransactionError;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ResultViewModel extends ViewModel implements LifecycleObserver, MultiPageLoader {
	/**
	 * Source stream for all outcomes: Empty when a search starts or onLeaveBottom fires, Success
	 * with numbered POIs, or Failure.
	 */
	private final Lazy poiResults$delegate = LazyKt.lazy(EmptyPoiResultsFactory.INSTANCE);
	/**
	 * Built on first access as a mapping of poiResults, so it reads poiResults and needs no writes
	 * of its own.
	 */
	private final Lazy searchResults$delegate = LazyKt.lazy(new SearchResultsFactory());
	private final MutableLiveData<SortingType> _sorting = new MutableLiveData();
	private final LiveData<SortingType> sorting = this._sorting;
	private final Lazy clearEvents$delegate = LazyKt.lazy(ClearEventsFactory.INSTANCE);
	/**
	 * Resolves to the same LiveEvent instance as clearEvents, so both names share one stream.
	 */
	private final Lazy clearState$delegate = LazyKt.lazy(new ClearStateFactory());
	private final Lazy closeEvents$delegate = LazyKt.lazy(CloseEventsFactory.INSTANCE);
	private final Lazy closeState$delegate = LazyKt.lazy(new CloseStateFactory());
	private final Lazy errorEvents$delegate = LazyKt.lazy(ErrorEventsFactory.INSTANCE);
	/**
	 * Resolves to the errorEvents instance, exposed publicly as LiveData through
	 * getErrorMessages().
	 */
	private final Lazy errorMessages$delegate = LazyKt.lazy(new ErrorMessagesFactory());
	private final Lazy poiMapper$delegate = LazyKt.lazy(PoiMapperFactory.INSTANCE);
	private final Lazy queryMapper$delegate = LazyKt.lazy(QueryMapperFactory.INSTANCE);
	/**
	 * A notNull delegate: reading the page before the first storePage throws, so getPage is only
	 * reached after a search has stored one.
	 */
	private final ReadWriteProperty<Object, Integer> pageDelegate;
	/**
	 * False after a first-page success and true after a next-page success; paired with each list
	 * in getSearchResults().
	 */
	private boolean isPaging;
	/**
	 * Set when a next-page request starts and cleared in each of its callbacks, so loadNextPage
	 * starts at most one at a time.
	 */
	private boolean isPageRequesting;
	
	// Property metadata used by the page delegate
	static final KProperty[] pageProperties;
	/**
	 * Running main index shared across pages. clear() and each new search reset it.
	 */
	private int poiOffset;
	/**
	 * Null until search() runs; loadNextPage does nothing while it is null.
	 */
	private SearchQueryModel lastQuery;
	private boolean hasNext;
	private boolean searchActive;
	private String sessionId;
	private int totalCount;
	
	public final LiveData<SortingType> getSorting() {
		return this.sorting;
	}
	
	public final void setHasNext( boolean value) {
		this.hasNext = value;
	}
	
	public final boolean isHasNext() {
		return this.hasNext;
	}
	
	public final void setSearchActive( boolean value) {
		this.searchActive = value;
	}
	
	public final boolean isSearchActive() {
		return this.searchActive;
	}
	
	public final void setSessionId( String value) {
		sessionId = value;
	}
	
	public final String getSessionId() {
		return this.sessionId;
	}
	
	public final void setTotalCount( int value) {
		this.totalCount = value;
	}
	
	public final int getTotalCount() {
		return this.totalCount;
	}
	
	/**
	 * True when poiResults has no value, when getOrNull gives null for it, or when the list is
	 * empty.
	 */
	public final boolean isPoiResultsEmpty() {
		Object rawResult;
		Result result = this.getPoiResults().getValue();
		if (result != null) {
			rawResult = ResultKt.getOrNull(result);
		} else {
			rawResult = null;
		}
		boolean isEmpty;
		Collection collection = (Collection)rawResult;
		if (collection == null || collection.isEmpty()) {
			isEmpty = true;
		} else {
			isEmpty = false;
		}
		return isEmpty;
	}
	
	@Override
	public boolean isLoading() {
		return !this.hasNext;
	}
	
	@Override
	public void loadNextPage() {
		// Ignores calls while a next-page request is still pending.
		if (!this.isPageRequesting) {
			SearchQueryModel query = this.lastQuery;
			if (query != null) {
				// Copies the last query, passing the currently stored page as the page to request;
				// the stored page was already advanced by the previous success.
				this.runNextPage(SearchQueryModel.copy$default(query, (String)null, this.getPage(), 0, 0.0D, 0.0D, null, 61, null));
			}
		}
	}
	
	@Override
	public void onLeaveBottom() {
		// Every success callback sets searchActive to false, so this posts Empty only after
		// setSearchActive(true) has been called and before the next response arrives.
		if (searchActive) {
			getPoiResults().setValue(Result.Empty.INSTANCE);
		}
	}
	
	/**
	 * Runs on create so a sorting value exists before search() reads _sorting.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
	private final void sort() {
		setSorting(SortingType.Accuracy.INSTANCE);
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	private final void clear() {
		// Only the numbering and hasNext are reset; the stored page and lastQuery stay as they
		// are.
		this.poiOffset = 0;
		this.hasNext = false;
	}
	
	/**
	 * The pair is read as latitude first, longitude second.
	 */
	public final void search( String text,  Pair<Double, Double> coordinate) {
		double latitude = coordinate.getFirst().doubleValue();
		double longitude = coordinate.getSecond().doubleValue();
		// Falls back to accuracy sorting when none has been set yet, for example if sort() never
		// ran.
		SortingType type = this._sorting.getValue();
		if (type == null) {
			type = SortingType.Accuracy.INSTANCE;
		}
		this.runSearch(new SearchQueryModel(text, 1, 70, latitude, longitude, type));
	}
	
	private final void runSearch( SearchQueryModel model) {
		// Empty is posted first so observers drop the old list before the new response arrives.
		getPoiResults().setValue(Result.Empty.INSTANCE);
		this.lastQuery = model;
		// A new search numbers its main POIs from 0 again.
		this.poiOffset = 0;
		// The stored page is the query's own page; each success then adds 1, so a first query with
		// page p leaves p+1 for loadNextPage.
		this.storePage(model.getPage());
		Call<SearchResultDto> caller = Restful.getCommonServiceApi().searchPoisByName(this.getQueryMapper().convert(model));
		Transaction.create(caller).execute(new TransactionListener<SearchResultDto>() {
			@Override
			public boolean handleError( Call<SearchResultDto> call,  TransactionError serverException) {
				// Only HTTP 503 is handled here, by posting the server message to errorEvents and
				// a Failure to poiResults; returning true marks it handled.
				if (serverException.getHttpStatusCode() == 503) {
					getErrorEvents().setValue(serverException.getMessage());
					LiveEvent poiResults = getPoiResults();
					Throwable msg = serverException.getThrowable();
					poiResults.setValue(new Result.Failure(msg));
					return true;
				}
				// Any other status returns false and is left unhandled here.
				return false;
			}
			
			@Override
			public void onFailure( Call<SearchResultDto> call,  Throwable throwable) {
				super.onFailure(call, throwable);
				// Surfaces a transport failure as a Failure result.
				getPoiResults().setValue(new Result.Failure(throwable));
			}
			
			@Override
			public void onSuccess( Call<SearchResultDto> call,  SearchResultDto dto,  boolean loading,  int code) {
				super.onSuccess(call, dto, loading, code);
				List<ResultModel.MainPoi> pois = null;
				SearchResultDto.SearchResultData data;
				List<SearchResultDto.Body> bodies;
				if (dto != null && (data = dto.getData()) != null) {
					bodies = data.getBody();
				} else {
					bodies = null;
				}
				SearchResultDto.Body body;
				boolean next;
				// Only the first body is read for hasNext and totalCount. An empty body list leaves
				// them false and 0.
				if (bodies != null && !bodies.isEmpty() && (body = bodies.get(0)) != null) {
					next = body.getHasNext();
				} else {
					next = false;
				}
				setHasNext(next);
				// False marks this list as a fresh first page when searchResults pairs it.
				isPaging = false;
				setSearchActive(false);
				// Example: a query with page 1 stores 1 before the call and 2 here, so the next
				// loadNextPage requests page 2.
				storePage(getPage() + 1);
				SearchResultDto.Header header;
				String text;
				// An absent dto, data, header or session id all leave an empty session id.
				if (dto == null || (data = dto.getData()) == null || (header = data.getHeader()) == null
						|| (text = header.getSessionId()) == null) {
					text = "";
				}
				setSessionId(text);
				int count = 0;
				if (bodies != null && !bodies.isEmpty()) {
					SearchResultDto.Body first = bodies.get(0);
					if (first != null) {
						count = first.getTotalCount();
					}
				}
				setTotalCount(count);
				// When bodies or the converted list is null, an empty list is posted as Success
				// instead of null.
				if (bodies != null) {
					List<ResultModel.MainPoi> converted = getPoiMapper().convert(bodies);
					if (converted != null) {
						pois = mapPois(converted);
					}
				}
				getPoiResults().setValue(new Result.Success(pois == null ? CollectionsKt.emptyList() : pois));
			}
		});
	}

	
	private final void runNextPage( SearchQueryModel model) {
		// Blocks further loadNextPage calls until one of the callbacks below clears the flag.
		this.isPageRequesting = true;
		Call<SearchResultDto> caller = Restful.getCommonServiceApi().searchPoisByName(this.getQueryMapper().convert(model));
		Transaction.create(caller).execute(new TransactionListener<SearchResultDto>() {
			@Override
			public boolean handleError( Call<SearchResultDto> call,  TransactionError serverException) {
				// Unlike a first search, every server error is posted as Failure here, and the
				// method returns false.
				getPoiResults().setValue(new Result.Failure(serverException.getThrowable()));
				isPageRequesting = false;
				return false;
			}
			
			@Override
			public void onFailure( Call<SearchResultDto> call,  Throwable throwable) {
				super.onFailure(call, throwable);
				getPoiResults().setValue(new Result.Failure(throwable));
				isPageRequesting = false;
			}
			
			@Override
			public void onSuccess( Call<SearchResultDto> call,  SearchResultDto dto,  boolean loading,  int code) {
				super.onSuccess(call, dto, loading, code);
				SearchResultDto.SearchResultData data;
				List<SearchResultDto.Body> bodies;
				if (dto != null && (data = dto.getData()) != null) {
					bodies = data.getBody();
				} else {
					bodies = null;
				}
				SearchResultDto.Body body;
				boolean next;
				if (bodies != null && !bodies.isEmpty() && (body = bodies.get(0)) != null) {
					next = body.getHasNext();
				} else {
					next = false;
				}
				setHasNext(next);
				// True marks this list as an appended page when searchResults pairs it.
				isPaging = true;
				setSearchActive(false);
				storePage(getPage() + 1);
				SearchResultDto.Header header;
				String text;
				if (dto == null || (data = dto.getData()) == null || (header = data.getHeader()) == null
						|| (text = header.getSessionId()) == null) {
					text = "";
				}
				setSessionId(text);
				LiveEvent poiResults = getPoiResults();
				List pois;
				if (bodies != null && !bodies.isEmpty()) {
					// Numbering continues from poiOffset left by earlier pages instead of
					// restarting at 0.
					pois = mapPois(getPoiMapper().convert(bodies));
				} else {
					pois = CollectionsKt.emptyList();
				}
				poiResults.setValue(new Result.Success(pois));
				// Cleared only after the result is posted, so a loadNextPage triggered by
				// observers of this value is still ignored.
				isPageRequesting = false;
			}
		});
	}
	
	public final void setSorting( SortingType type) {
		// Resets the numbering and hasNext before changing the order; it does not send a new
		// search, so the caller must call search() again.
		this.clear();
		this._sorting.setValue(type);
	}
	
	// Gives every main POI a running index and numbers its sub POIs under it
	private final List<ResultModel.MainPoi> mapPois( List<ResultModel.MainPoi> pois) {
		Iterable<ResultModel.MainPoi> mainPois = pois;
		// Capacity is the list size when it is a collection, otherwise 10.
		Collection<ResultModel.MainPoi> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mainPois, 10));
		for (ResultModel.MainPoi poi : mainPois) {
			// Example: with poiOffset 0, a main POI with three subs gets main index 0 and subs
			// (0,0), (0,1), (0,2); the next main POI gets 1.
			poi.setMainIndex(this.poiOffset);
			Iterable<ResultModel.SubPoi> subPois = poi.getSubPois();
			Collection<Unit> subResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subPois, 10));
			int subIndex = 0;
			for (ResultModel.SubPoi subPoi : subPois) {
				int nextIndex = subIndex + 1;
				// Throws if the sub index has wrapped past Integer.MAX_VALUE into negative values.
				if (subIndex < 0) {
					CollectionsKt.throwIndexOverflow();
				}
				subPoi.setMainIndex(this.poiOffset);
				subPoi.setSubIndex(subIndex);
				subResults.add(Unit.INSTANCE);
				subIndex = nextIndex;
			}
			
			List subList = (List)subResults;
			// poiOffset advances once per main POI, so after a page of 5 the next page starts at
			// 5.
			++this.poiOffset;
			mapped.add(poi);
		}
		
		return (List<ResultModel.MainPoi>)mapped;
	}

	
	private final void storePage( int page) {
		// Writes through the notNull delegate, keyed by the single page property.
		this.pageDelegate.setValue(this, pageProperties[0], Integer.valueOf(page));
	}
	
	private final LiveEvent<Result<List<ResultModel.MainPoi>>> getPoiResults() {
		return (LiveEvent)this.poiResults$delegate.getValue();
	}
	
	private final LiveEvent<Unit> getClearEvents() {
		return (LiveEvent)this.clearEvents$delegate.getValue();
	}
	
	private final LiveEvent<Unit> getCloseEvents() {
		return (LiveEvent)this.closeEvents$delegate.getValue();
	}
	
	private final LiveEvent<String> getErrorEvents() {
		return (LiveEvent)this.errorEvents$delegate.getValue();
	}
	
	private final Converter<List<SearchResultDto.Body>, List<ResultModel.MainPoi>> getPoiMapper() {
		return (Converter)this.poiMapper$delegate.getValue();
	}
	
	private final Converter<SearchQueryModel, SearchQueryParam> getQueryMapper() {
		return (Converter)this.queryMapper$delegate.getValue();
	}
	
	public final LiveData<Result<Pair<List<ResultModel.MainPoi>, Boolean>>> getSearchResults() {
		return (LiveData)this.searchResults$delegate.getValue();
	}
	
	public final LiveData<String> getErrorMessages() {
		return (LiveData)this.errorMessages$delegate.getValue();
	}
	
	static {
		// Supplies the page property that storePage and getPage pass to the notNull delegate.
		pageProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(ResultViewModel.class, "page", "getPage()I", 0))};
	}
	
	private final int getPage() {
		// Throws if no page has been stored yet, as the delegate is notNull.
		return ((Number)this.pageDelegate.getValue(this, pageProperties[0])).intValue();
	}
	
	public ResultViewModel() {
		// sessionId starts empty, matching the fallback used when a response carries none.
		pageDelegate = Delegates.INSTANCE.notNull();
		sessionId = "";
	}
	
	/**
	 * Maps each poiResults value with ResultKt.map, applying the pair mapper to the success
	 * content.
	 */
	private final class SearchResultsMapper extends Lambda implements Function1 {
		@Override
		public Object invoke( Object value) {
			return transform((Result)value);
		}
		
		public final Result<Pair<List<ResultModel.MainPoi>, Boolean>> transform( Result result) {
			return ResultKt.map(result, new SearchResultsPairMapper());
		}
		
		SearchResultsMapper() {
			super(1);
		}
	}
	
	private final class SearchResultsPairMapper extends Lambda implements Function1 {
		@Override
		public Object invoke( Object value) {
			return pair((List)value);
		}
		
		public final Pair<List<ResultModel.MainPoi>, Boolean> pair( List<ResultModel.MainPoi> it) {
			// isPaging is read at mapping time; both success callbacks set it before posting, so
			// each list carries the flag of its own request.
			return TuplesKt.to(it, isPaging);
		}
		
		SearchResultsPairMapper() {
			super(1);
		}
	}

	
	private final class SearchResultsFactory extends Lambda implements Function0 {
		@Override
		public Object invoke() {
			return create();
		}
		
		public final LiveEvent<Result<Pair<List<ResultModel.MainPoi>, Boolean>>> create() {
			// The returned LiveEvent is fed from poiResults through the mapper, so
			// getSearchResults() always follows poiResults.
			return new LiveEvent<Result<Pair<List<ResultModel.MainPoi>, Boolean>>>().mapFrom(getPoiResults(), new SearchResultsMapper());
		}
		
		SearchResultsFactory() {
			super(0);
		}
	}
	
	private final class ClearStateFactory extends Lambda implements Function0 {
		@Override
		public Object invoke() {
			return create();
		}
		
		public final LiveEvent<Unit> create() {
			// Returns the existing clearEvents instance rather than a new event.
			return getClearEvents();
		}
		
		ClearStateFactory() {
			super(0);
		}
	}
	
	private final class CloseStateFactory extends Lambda implements Function0 {
		@Override
		public Object invoke() {
			return this.create();
		}
		
		public final LiveEvent<Unit> create() {
			// Returns the existing closeEvents instance rather than a new event.
			return getCloseEvents();
		}
		
		CloseStateFactory() {
			super(0);
		}
	}
	
	private final class ErrorMessagesFactory extends Lambda implements Function0 {
		@Override
		public Object invoke() {
			return create();
		}
		
		public final LiveEvent<String> create() {
			// Returns the existing errorEvents instance, so errorMessages observers see the 503
			// messages posted there.
			return getErrorEvents();
		}
		
		ErrorMessagesFactory() {
			super(0);
		}
	}
}
