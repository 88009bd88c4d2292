/*
 * Backs the request list of a model by reading the model's own request list by position. Each
 * getView inflates a fresh row, fills it from the request and wires a resolve click. The click
 * writes the current time into the request, stores it, has the listener save the model and redraws
 * the list, so the same row then shows the resolved time instead of the button.
 */
package talvator.WASP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Request;
import com.galdetix.android.wasp.storage.DatabaseWrapper;
import com.galdetix.coremap.maps.time.CoordinatedTime;

import java.util.List;

/**
 * Rows of a model's request tab (request_list_item): the need, when it was requested, and either a
 * resolve button or when it was resolved. Resolving stamps the request, stores it and asks the
 * listener to save the model.
 */
public class RequestAdapter extends BaseAdapter {

    public interface RequestAdapterListener {
        void saveModel();
    }

    /**
     * Built from the plugin context so the row layout resolves from the plugin's resources.
     */
    private final LayoutInflater inflater = LayoutInflater.from(WaspMapComponent.getPluginContext());
    private final List<Request> requests;
    private final RequestAdapterListener listener;

    /**
     * @param requests the model's own list, kept by reference
     * @param model    the model the requests belong to; saving goes through the listener
     */
    public RequestAdapter(List<Request> requests, RequestAdapterListener listener, AbstractCotModel model) {
        this.requests = requests;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return requests.size();
    }

    @Override
    public Object getItem(int position) {
        return requests.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row on every call; the recycled view passed in is not reused.
        RequestListItemBinding binding = RequestListItemBinding.inflate(inflater, parent, false);
        final Request request = requests.get(position);
        // Above zero means resolved, the same test ResolvedFilter uses.
        boolean resolved = request.getResolvedTime() > 0;

        binding.requestItemTitle.setText(request.getRequestNeed());
        binding.requestItemTime.setText(request.getRequestedTimeAgo());
        binding.requestItemResolveButton.setVisibility(resolved ? View.GONE : View.VISIBLE);
        binding.requestItemResolvedLayout.setVisibility(resolved ? View.VISIBLE : View.GONE);
        if (resolved) {
            binding.requestItemResolvedText.setText(request.getResolvedTimeAgo());
        }
        binding.requestItemResolveButton.setOnClickListener(v -> {
            // The request is stamped before it is stored; notifyDataSetChanged then makes the list
            // call getView again, which hides the button and shows the resolved time.
            request.setResolvedTime(new CoordinatedTime().getMilliseconds());
            DatabaseWrapper.getInstance().saveRequest(request);
            listener.saveModel();
            notifyDataSetChanged();
        });
        return binding.getRoot();
    }
}
