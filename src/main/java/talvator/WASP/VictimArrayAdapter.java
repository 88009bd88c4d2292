/*
 * Fills a list of victims from the plugin's row layout. Each row is inflated once and reused
 * through a ViewHolder kept in its tag. A row tap and the request button both hand AtakBroadcast
 * an intent that opens the victim dashboard for that uid, and the request button also asks for the
 * request tab. The delete button hands over a delete intent instead. Every notifyDataSetChanged
 * re-sorts the held list with Victim.LAST_UPDATED_COMPARATOR, so rows follow that comparator's
 * order.
 */
package talvator.WASP;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.model.Request;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.plugin.ResourceIds;

import java.util.List;

public class VictimArrayAdapter extends ArrayAdapter<Victim> {

    private static final String TAG = "VictimArrayAdapter";

    private Context context;
    /**
     * Field initializers run before the constructor body, so WaspMapComponent must already return
     * a map view when an adapter is created. If it returns null, getContext on the next line
     * throws.
     */
    private MapView mapView = WaspMapComponent.getMapView();
    private Context mapContext = mapView.getContext();

    public VictimArrayAdapter(List<Victim> victimList) {
        super(WaspMapComponent.getPluginContext(), ResourceIds.LayoutRes.victim_list_item, victimList);
        // Used below both to inflate rows and to resolve the last_updated string.
        context = WaspMapComponent.getPluginContext();
    }

    /**
     * Only broadcasts the delete request. The adapter's own list is not changed here, and the
     * notifyDataSetChanged override only re-sorts and redraws it.
     */
    private void deleteVictim(final Victim victim, View v) {
        // The intent carries the victim uid and the retainDashboard flag as extras.
        Intent i = new Intent("com.galdetix.android.wasp.storage.DELETE_VICTIM");
        i.putExtra("uid", victim.getUid());
        i.putExtra("retainDashboard", true);
        AtakBroadcast.a().a(i);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Victim victim = getItem(position);
        // A null item returns the recycled view unchanged, which is itself null when no view was
        // passed in.
        if (victim == null) {
            Logger.warn(TAG, "Victim is null");
            return convertView;
        }
        // Only new rows are inflated and given a ViewHolder. Recycled rows already carry one in
        // their tag, and the cast below relies on it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.victim_list_item, null);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(ResourceIds.ViewIdRes.victim_item_icon);
            viewHolder.title = (TextView) convertView.findViewById(ResourceIds.ViewIdRes.victim_item_title);
            viewHolder.time = (TextView) convertView.findViewById(ResourceIds.ViewIdRes.victim_item_time);
            viewHolder.status = (TextView) convertView.findViewById(ResourceIds.ViewIdRes.victim_status);
            viewHolder.deleteButton = (Button) convertView.findViewById(ResourceIds.ViewIdRes.victim_delete_button);
            viewHolder.requestButton = (Button) convertView.findViewById(ResourceIds.ViewIdRes.victim_request_button);
            convertView.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        // Listeners are reassigned on every bind; without this, a recycled row would keep the
        // handlers of the victim it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent("com.galdetix.android.wasp.dashboard.SHOW_VICTIM_DASHBOARD");
                i.putExtra("uid", victim.getUid());
                i.putExtra("retainDashboard", true);
                AtakBroadcast.a().a(i);
            }
        });

        holder.title.setText(victim.getCallsign());
        holder.icon.setImageResource(victim.getIconResourceId());
        // The last_updated string is used as a format pattern, and TimeAgoFormatter's
        // relative-time text fills its argument.
        holder.time.
                setText(String.format(context.getString(ResourceIds.StringRes.last_updated),
                        TimeAgoFormatter.format(victim.getLastUpdateMillis())));
        holder.status.setText(String.format("%s", victim.getDetails(false)));
        holder.deleteButton.
                setOnClickListener(v -> deleteVictim(victim, v));
        boolean showRequestButton = false;

        // the request button is shown while any request is still unresolved
        for (Request request : victim.getRequests()) {
            if (request.getResolvedTime() == 0) {
                showRequestButton = true;
                break;
            }
        }

        // INVISIBLE keeps the button's space in the layout, so rows stay aligned whether or not
        // the button shows.
        holder.requestButton.setVisibility(showRequestButton ? View.VISIBLE : View.INVISIBLE);

        // Sends the same dashboard intent as a row tap, plus a dashboardConfig extra that names
        // the request tab.
        holder.requestButton.setOnClickListener(v -> {
            Intent i = new Intent("com.galdetix.android.wasp.dashboard.SHOW_VICTIM_DASHBOARD");
            i.putExtra("uid", victim.getUid());
            i.putExtra("retainDashboard", true);
            i.putExtra("dashboardConfig", "requestTab");
            AtakBroadcast.a().a(i);
        });


        return convertView;
    }


    @Override
    public void notifyDataSetChanged() {
        // Change notification is off during sort because ArrayAdapter.sort would otherwise call
        // notifyDataSetChanged, which re-enters this override. It is switched back on before the
        // single explicit notification.
        setNotifyOnChange(false);
        sort(Victim.LAST_UPDATED_COMPARATOR);
        setNotifyOnChange(true);
        super.notifyDataSetChanged();
    }

    /**
     * Holds a row's child views so that getView skips repeated findViewById lookups when a row is
     * recycled.
     */
    static class ViewHolder {

        public TextView title;
        public TextView time;
        public ImageView icon;
        public TextView status;
        public Button deleteButton;
        public Button requestButton;
    }


}
