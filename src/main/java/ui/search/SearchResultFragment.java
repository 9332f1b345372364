/*
 * Shows the results of a person search as a three-column grid and loads them page by page from the
 * movie service as the user scrolls. The query comes in through the fragment arguments and is read
 * in onCreate. Once the view exists, initViews builds the list, the adapter and a scroll listener.
 * The listener and the request callback share loading, previousTotal, page and isLastPage. The
 * listener calls loadPage near the end of the list. The callback appends converted items to
 * resultList, which the adapter also holds, then either advances page or marks the last page.
 */
package ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.MovieService;
import app.config.LocaleStore;

import com.vallevex.showtimehub.R;

import model.MediaItem;
import model.MediaItem2;
import model.SearchResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import app.util2.NetworkChecker;

import adapters.SearchResultAdapter;

public class SearchResultFragment extends Fragment {
    public String searchQuery;
    public CoordinatorLayout coordinatorLayout;
    public TextView noItemText;
    /**
     * Starts true so the scroll listener waits for the first page; the listener clears it once the
     * item count grows past previousTotal, and sets it again after asking for a page.
     */
    public boolean loading = true;
    public final int visibleThreshold = 5;
    public int page = 1;
    /**
     * Item count recorded when the last page arrived; a larger count means the requested page has
     * been added.
     */
    public int previousTotal = 0;
    public RecyclerView recyclerView;
    public List resultList;
    public SearchResultAdapter adapter;
    /**
     * Holds the latest request, which each page request and each retry clone replaces, so
     * onDestroyView cancels only that one.
     */
    public Call call;
    /**
     * Set once the response page equals the total page count; after that, loadPage returns at
     * once.
     */
    public boolean isLastPage = false;
    public SearchResultFragment() {
        // Required empty public constructor
    }
    /**
     * The query goes into the arguments bundle rather than a field, so it is restored when the
     * system re-creates the fragment through the empty constructor.
     */
    public static SearchResultFragment newInstance(String searchQuery) {
        Bundle args = new Bundle();
        args.putString("search_query",searchQuery);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            // Falls back to null when the key is absent, which initViews treats the same as having
            // no network.
            searchQuery = getArguments().getString("search_query",null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_search_result,container,false);
    }
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Stops the latest outstanding request when the view goes away, since its callback writes
        // to these views.
        if(call!= null) {
            call.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
    private void initViews(View view){
        coordinatorLayout =  view.findViewById(R.id.coordinator_lyt);
        noItemText  = view.findViewById(R.id.tv_noitem);
        recyclerView =  view.findViewById(R.id.recycler_view_search);
        // The adapter receives this same list, so items the callback adds appear after
        // notifyDataSetChanged.
        resultList  = new ArrayList<>();
        adapter  = new SearchResultAdapter(
                requireContext(),
                resultList
        );
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager  = new GridLayoutManager(requireContext(),3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Growth past previousTotal means the last requested page has landed, so scrolling
                // may ask for another.
                if(loading && totalItemCount > previousTotal){
                    loading = false;
                    previousTotal = totalItemCount;
                }
                if(loading){
                    return;
                }
                // Load the next page once the end of the list is near
                firstVisibleItem = firstVisibleItem + visibleThreshold;
                // With 20 items, 9 visible and the first visible at position 6, the shifted
                // position is 11 and 20 - 9 = 11, so the next page is requested.
                if(totalItemCount - visibleItemCount <= firstVisibleItem){
                    loadPage();
                    loading = true;
                }
            }
        } );
        // Without a network or a query, no request is made and only the no-internet message is
        // shown.
        if(new NetworkChecker(requireContext()).isNetworkAvailable() &&
                searchQuery != null){
            loadPage();
        }
        else {
            noItemText.setText(getString(R.string.no_internet));
            coordinatorLayout.setVisibility(CoordinatorLayout.VISIBLE);
        }
    }
    private void loadPage(){
        if(isLastPage){
            return;
        }
        // page and searchQuery are read now, so the request carries whichever page the previous
        // response left behind.
        call = ApiClient.getClient(requireContext()).create(MovieService.class).getPersonSearch(LocaleStore.API_KEY,LocaleStore.getLanguage(requireContext()),page,searchQuery);
        call.enqueue(new Callback() {
            private int retries;

            @Override
            public void onResponse(Call call, Response response) {
                // Retries the request up to MAX_RETRIES times on an unsuccessful response, then
                // gives up
                if(!response.isSuccessful()){
                    // Post-increment: with MAX_RETRIES of 3, the counts 0, 1 and 2 pass, allowing
                    // three re-sends after the first failure.
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        // The same callback is passed to the clone, so its count goes on.
                        SearchResultFragment.this.call = call.clone();
                        SearchResultFragment.this.call.enqueue(this);
                    }
                    return;
                }
                if(response.body() == null){
                    return;
                }
                if(((SearchResponse) response.body()).getResults() == null){
                    return;
                }
                List<MediaItem> items = ((SearchResponse)response.body()).getResults();
                if(items != null){
                    for(MediaItem item : items){
                        MediaItem2 person = convertPerson(item);
                        if(person != null){
                            resultList.add(person);
                        }
                    }
                }
                // Called even when every item converted to null, so the grid stays in step with
                // resultList.
                adapter.notifyDataSetChanged();
                // When no results have arrived at all, the empty-state layout is shown without
                // changing its text.
                if(resultList.isEmpty()){
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
                // Page 2 of 2 marks the last page; page 1 of 3 moves page to 2 for the next
                // scroll.
                if(((SearchResponse)response.body()).getPage().equals(((SearchResponse)response.body()).getTotalPages())){
                    isLastPage = true;
                }
                else {
                    page++;
                }
            }

            // A failure adds no items: loading ends, so a later scroll asks for the page again,
            // and an empty list shows the no-internet message.
            @Override
            public void onFailure(Call call2, Throwable t) {
                loading = false;
                if(resultList.isEmpty()){
                    noItemText.setText(R.string.no_internet);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * Maps a search hit to a person entry. The profile image becomes the poster path, the type is
     * fixed to person, and overview and release date are cleared. A null item gives null, which
     * the callback skips.
     */
    public final MediaItem2 convertPerson(MediaItem item){
        if(item == null){
            return null;
        }
        MediaItem2 person = new MediaItem2 ();
        person.setId(item.getId());
        person.setPosterPath(item.getProfilePath());
        person.setName(item.getName());
        person.setMediaType("person");
        person.setOverview(null);
        person.setReleaseDate(null);
        return person;
    }


}
