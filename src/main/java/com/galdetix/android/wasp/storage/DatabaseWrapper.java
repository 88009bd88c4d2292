/*
 * A single shared instance wraps an ObjectBox store that holds the plugin's map models and their
 * child records (requests, victims, searches, floors, entries). initialize must run first: it
 * opens the store, records per-class property handles and callsign prefixes, and prebuilds
 * per-class lookup and listing queries that the getters depend on. saveAbstractModel and
 * removeAbstractModel pick a private per-type method by runtime class; those methods stamp
 * local-edit metadata, queue the model with DataPackageHandler, write or cascade-delete in the
 * box, and then notify per-UID listeners. Listener callbacks run on a new thread per event, so
 * they never block the saving caller.
 */
package com.galdetix.android.wasp.storage;

import android.content.Context;

import talvator.WASP.IconSetRegistry;
import talvator.WASP.Logger;
import talvator.WASP.WaspConstants2;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.wasp.WaspMapComponent;
import com.galdetix.android.wasp.cot.WaspCotEventMarshal;
import com.galdetix.android.wasp.iconset.model.WaspIcon;
import com.galdetix.android.wasp.interop.DataPackageHandler;
import com.galdetix.android.wasp.model.AbstractCotModel;
import com.galdetix.android.wasp.model.Extra;
import com.galdetix.android.wasp.model.Extra_;
import com.galdetix.android.wasp.model.Flood;
import com.galdetix.android.wasp.model.Flood_;
import com.galdetix.android.wasp.model.Hazard;
import com.galdetix.android.wasp.model.Hazard_;
import com.galdetix.android.wasp.model.Helicopter;
import com.galdetix.android.wasp.model.Helicopter_;
import com.galdetix.android.wasp.model.MyObjectBox;
import com.galdetix.android.wasp.model.Other;
import com.galdetix.android.wasp.model.Other_;
import com.galdetix.android.wasp.model.Request;
import com.galdetix.android.wasp.model.Search;
import com.galdetix.android.wasp.model.Shelter;
import com.galdetix.android.wasp.model.Shelter_;
import com.galdetix.android.wasp.model.Structure;
import com.galdetix.android.wasp.model.StructureEntry;
import com.galdetix.android.wasp.model.StructureFloor;
import com.galdetix.android.wasp.model.Structure_;
import com.galdetix.android.wasp.model.TargetedSearch;
import com.galdetix.android.wasp.model.TargetedSearch_;
import com.galdetix.android.wasp.model.UpdateType;
import com.galdetix.android.wasp.model.Vehicle;
import com.galdetix.android.wasp.model.Vehicle_;
import com.galdetix.android.wasp.model.Victim;
import com.galdetix.android.wasp.model.Victim_;
import com.galdetix.android.wasp.plugin.ResourceIds.StringRes;
import com.galdetix.coremap.maps.time.CoordinatedTime;

import io.objectbox.BoxStore;
import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressWarnings({"unchecked", "WeakerAccess", "SynchronizeOnNonFinalField", "unused", "JavaDoc", "SameParameterValue", "SynchronizationOnLocalVariableOrMethodParameter"})
public class DatabaseWrapper {
	
	private static final String TAG = "DatabaseWrapper";
	// Passed to the builder's maxReaders only when both contexts are present; the local fallback
	// store keeps the library default.
	private static final int MAX_READERS = 200;
	// Like MAX_READERS, applied only on the context-backed builder path in initialize.
	private static final int QUERY_ATTEMPTS = 3;
	
	// Created lazily by the first getInstance call and kept for the life of the process.
	private static DatabaseWrapper instance;
	
	// Static and null until initialize runs; every box access below dereferences it, so calls
	// before initialize fail. close() closes it but leaves the reference in place.
	private static BoxStore boxStore;
	
	// Filled by initialize with one entry per registered model class; getModelByUid reads the uid
	// property from here. Because the map is static and put overwrites, a second initialize
	// replaces the entries rather than adding to them.
	private static final Map<Class<?>, ModelContainer> modelClassDataMap = new HashMap<>();

	// Keys are CoT type strings built in initialize. Every value shares the Other_ properties and
	// differs only in callsign prefix.
	private static final Map<String, ModelContainer> otherClassDataMap = new HashMap<>(); //Used for storing ModelContainer of other model subclasses
	
	// One prebuilt case-insensitive uid query per registered class. The query objects are reused,
	// and getModelByUid rebinds the uid parameter on each call.
	private final Map<Class<?>, Query> getByUidQueries = new HashMap<>();
	// One prebuilt query per registered class, sorted ascending by id, read by
	// getAllModelsOrderedById.
	private final Map<Class<?>, Query> getAllQueries = new HashMap<>();
	
	// Keyed by model UID. Each value is a CopyOnWriteArrayList, so notification threads can
	// iterate it while other threads add or remove listeners.
	private final Map<String, List<ModelUpdatedListener>> modelUpdateListeners = new ConcurrentHashMap<>();
	
	// Supplies the device callsign on several save paths; those paths dereference it and so need
	// initialize to have run.
	private MapView mapView;
	// Read only by callsignPrefix to resolve prefix strings; may be null on the local-store path.
	private Context pluginContext;
	private Context atakContext;
	
	// Private so that getInstance is the only way to obtain the wrapper.
	private DatabaseWrapper() {
	
	}
	
	// Each call starts its own thread, named after the UID, so the caller returns at once.
	// Listeners receive modelDeleted after the box removal has already happened.
	private void fireModelDeleted(final String uid) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(modelUpdateListeners.containsKey(uid)) {
					for(ModelUpdatedListener listener : modelUpdateListeners.get(uid))
						listener.modelDeleted(uid);
				}
			}
		}, uid+" Model Listener Remove").start();
	}

	// Convenience form that always reports fromContainedVictim as false.
	private void fireModelUpdated(final AbstractCotModel model) {
		fireModelUpdated(model, false);
	}
	
	public static DatabaseWrapper getInstance() {
        if (instance == null)
			instance = new DatabaseWrapper();
        return instance;
    }
	
	// Child requests are removed before the parent. Only the parent's UID produces a deleted
	// event, because removeRequest notifies nobody.
	private void removeExtra(Extra extra) {
		for (Request r : extra.getRequests()) {
			removeRequest(r);
		}
		boxStore.boxFor(Extra.class).remove(extra);
		fireModelDeleted(extra.getUid());
	}
	
	// Same cascade as removeExtra: requests first, then the flood, then the deleted event.
	private void removeFlood(Flood flood) {
		for (Request r : flood.getRequests()) {
			removeRequest(r);
		}
		boxStore.boxFor(Flood.class).remove(flood);
		fireModelDeleted(flood.getUid());
	}
	
	// Same cascade as removeExtra, applied to the hazard's requests.
	private void removeHazard(Hazard hazard) {
		for (Request r : hazard.getRequests()) {
			removeRequest(r);
		}
		boxStore.boxFor(Hazard.class).remove(hazard);
		fireModelDeleted(hazard.getUid());
	}
	
	// Same cascade as removeExtra, applied to the helicopter's requests.
	private void removeHelicopter(Helicopter helicopter) {
		for (Request r : helicopter.getRequests()) {
			removeRequest(r);
		}
		boxStore.boxFor(Helicopter.class).remove(helicopter);
		fireModelDeleted(helicopter.getUid());
	}
	
	// Also cascades contained victims. Each victim removal deletes that victim's own requests and
	// fires a deleted event for the victim's UID, so listeners hear one event per victim plus one
	// for this model.
	private void removeOther(Other other) {
		for (Request r : other.getRequests()) {
			removeRequest(r);
		}
		for (Victim victim : other.getVictims()) {
			removeVictim(victim);
		}
		boxStore.boxFor(Other.class).remove(other);
		fireModelDeleted(other.getUid());
	}
	
	// Plain box delete with no listener event; requests are reached only through their owning
	// model.
	private void removeRequest(Request request) {
		boxStore.boxFor(Request.class).remove(request);
	}
	
	// Same cascade as removeOther: requests, then victims (each with its own event), then the
	// shelter.
	private void removeShelter(Shelter shelter) {
		for (Request r : shelter.getRequests()) {
			removeRequest(r);
		}
		for (Victim victim : shelter.getVictims()) {
			removeVictim(victim);
		}
		boxStore.boxFor(Shelter.class).remove(shelter);
		fireModelDeleted(shelter.getUid());
	}
	
	// Cascade order is entry, floors, searches, requests, victims and finally the structure
	// itself. The deleted event and log line come only after every child is gone.
	private void removeStructure(Structure structure) {
		// A ToOne target id of 0 means no StructureEntry is linked, so the remove-by-id is
		// skipped.
		if (structure.getStructureEntry().getTargetId() != 0) {
			boxStore.boxFor(StructureEntry.class).remove(structure.getStructureEntry().getTargetId());
		}
		for (StructureFloor structureFloor : structure.getStructureFloors()) {
			removeStructureFloor(structureFloor);
		}
		for (Search search : structure.getSearches()) {
			boxStore.boxFor(Search.class).remove(search);
		}
		// Requests are removed through the box directly here rather than via removeRequest; the
		// effect is the same and no event fires.
		for (Request request : structure.getRequests()) {
			boxStore.boxFor(Request.class).remove(request);
		}
		for (Victim victim : structure.getVictims()) {
			removeVictim(victim);
		}
		boxStore.boxFor(Structure.class).remove(structure);
		fireModelDeleted(structure.getUid());
		Logger.debug(TAG, "Structure " + structure.getUid() + " removed from DB");
	}
	
	private void removeTargetedSearch(TargetedSearch search) {
		for (Request r : search.getRequests()) {
			removeRequest(r);
		}
		boxStore.boxFor(TargetedSearch.class).remove(search);
		fireModelDeleted(search.getUid());
	}
	
	// Same cascade as removeOther: requests, then victims with their events, then the vehicle.
	private void removeVehicle(Vehicle vehicle) {
		for (Request r : vehicle.getRequests()) {
			removeRequest(r);
		}
		for (Victim victim : vehicle.getVictims()) {
			removeVictim(victim);
		}
		boxStore.boxFor(Vehicle.class).remove(vehicle);
		fireModelDeleted(vehicle.getUid());
	}
	
	// Removes the victim's requests, then the victim, then fires one deleted event for the
	// victim's UID.
	private void removeVictim(Victim victim) {
		for (Request r : victim.getRequests()) {
			boxStore.boxFor(Request.class).remove(r);
		}
		boxStore.boxFor(Victim.class).remove(victim);
		fireModelDeleted(victim.getUid());
	}
	
	// The update type is always recorded. Only LOCAL saves overwrite the last-update time,
	// callsign and team and queue the model with DataPackageHandler, all before the put. REMOTE
	// saves keep the metadata that came with the model.
	private void saveExtra(Extra extra, UpdateType update) {
		extra.setUpdateType(update);
		if(update.equals(UpdateType.LOCAL)) {
			extra.setLastUpdateMillis(new CoordinatedTime().getMilliseconds());
			extra.setLastUpdateCallsign(MapView.getMapView().getDeviceCallsign());
			extra.resetLastUpdateTeam();
			DataPackageHandler.getInstance().addModel(extra);
		}
		boxStore.boxFor(Extra.class).put(extra);
		fireModelUpdated(extra);
	}
	
	private void saveFlood(Flood flood, UpdateType update) {
		flood.setUpdateType(update);
		if(update.equals(UpdateType.LOCAL)) {
			flood.setLastUpdateMillis(new CoordinatedTime().getMilliseconds());
			flood.setLastUpdateCallsign(MapView.getMapView().getDeviceCallsign());
			flood.resetLastUpdateTeam();
			DataPackageHandler.getInstance().addModel(flood);
		}
		boxStore.boxFor(Flood.class).put(flood);
		fireModelUpdated(flood);
	}
	
	private void saveHazard(Hazard hazard, UpdateType update) {
		hazard.setUpdateType(update);
		if(update.equals(UpdateType.LOCAL)) {
			hazard.setLastUpdateMillis(new CoordinatedTime().getMilliseconds());
			// Reads the callsign from the mapView field set by initialize, while the sibling
			// savers ask MapView.getMapView().
			hazard.setLastUpdateCallsign(mapView.getDeviceCallsign());
			hazard.resetLastUpdateTeam();
			DataPackageHandler.getInstance().addModel(hazard);
		}
		boxStore.boxFor(Hazard.class).put(hazard);
		fireModelUpdated(hazard);
	}
	
	private void saveHelicopter(Helicopter helicopter, UpdateType update) {
		helicopter.setUpdateType(update);
		if(update.equals(UpdateType.LOCAL)) {
			helicopter.setLastUpdateMillis(new CoordinatedTime().getMilliseconds());
			helicopter.setLastUpdateCallsign(MapView.getMapView().getDeviceCallsign());
			helicopter.resetLastUpdateTeam();
			DataPackageHandler.getInstance().addModel(helicopter);
		}
		boxStore.boxFor(Helicopter.class).put(helicopter);
		fireModelUpdated(helicopter);
	}
	
	private void saveOther(Other other, UpdateType update) {
		other.setUpdateType(update);
		if(update.equals(UpdateType.LOCAL)) {
			other.setLastUpdateMillis(new CoordinatedTime().getMilliseconds());
			other.setLastUpdateCallsign(MapView.getMapView().getDeviceCallsign());
			other.resetLastUpdateTeam();
			DataPackageHandler.getInstance().addModel(other);
		}
		boxStore.boxFor(Other.class).put(other);
		fireModelUpdated(other);
	}
	
	// Delegates with fromContainedVictim false.
	private void saveShelter(Shelter shelter, UpdateType update) {
		saveShelter(shelter, update, false);
	}
	
	private void saveStructure(Structure structure, UpdateType update) {
		saveStructure(structure, update, false);
	}
	
	// Same stamping, queueing, put and notify sequence as saveExtra.
	private void saveTargetedSearch(TargetedSearch search, UpdateType update) {
		search.setUpdateType(update);
		if(update.equals(UpdateType.LOCAL)) {
			search.setLastUpdateMillis(new CoordinatedTime().getMilliseconds());
			search.setLastUpdateCallsign(MapView.getMapView().getDeviceCallsign());
			search.resetLastUpdateTeam();
			DataPackageHandler.getInstance().addModel(search);
		}
		boxStore.boxFor(TargetedSearch.class).put(search);
		fireModelUpdated(search);
	}
	
	private void saveVehicle(Vehicle vehicle, UpdateType update) {
		saveVehicle(vehicle, update, false);
	}
	
	// Unlike the other savers, the victim is not queued before the put. After the put and its own
	// update event, a LOCAL save either queues the lone victim or re-saves its container so the
	// container carries it. Example: a victim whose structure link has target id 42 and whose
	// structure has isSendCot true causes saveStructure(structure, LOCAL, true).
	private void saveVictim(Victim victim, UpdateType update) {
		victim.setUpdateType(update);
		if(update.equals(UpdateType.LOCAL)) {
			victim.setLastUpdateMillis(new CoordinatedTime().getMilliseconds());
			victim.setLastUpdateCallsign(mapView.getDeviceCallsign());
			victim.resetLastUpdateTeam();
		}
		boxStore.boxFor(Victim.class).put(victim);
		fireModelUpdated(victim);
		if(update.equals(UpdateType.LOCAL)) {
			if (!victim.isContained()) //Victim is not attached to a containment entity, so just send out victim CoT
				DataPackageHandler.getInstance().addModel(victim);
			else {
				// The links are tested in order: structure, then vehicle, then shelter. Only the
				// first link with a nonzero target id is followed. If that container's isSendCot
				// is false, nothing is queued for either the victim or the container.
				if (victim.getStructure().getTargetId() != 0) {
					if (victim.getStructure().getTarget().isSendCot())
						saveStructure(victim.getStructure().getTarget(), update, true);
				}
				else if (victim.getVehicle().getTargetId() != 0) {
					if (victim.getVehicle().getTarget().isSendCot()) {
						saveVehicle(victim.getVehicle().getTarget(), update, true);
					}
				}
				else if (victim.getShelter().getTargetId() != 0) {
					if (victim.getShelter().getTarget().isSendCot()) {
						saveShelter(victim.getShelter().getTarget(), update, true);
					}
				}
			}
		}
		
	}
	
	// The first listener for a UID creates its list; later calls append only if the same listener
	// is not already present. A listener may be registered before any model with that UID exists
	// and will be called once one is saved or removed.
	public void addModelUpdateListener(String uid, ModelUpdatedListener listener) {
		if(modelUpdateListeners.containsKey(uid)) {
			List<ModelUpdatedListener> listeners = modelUpdateListeners.get(uid);
			if(listeners != null && !listeners.contains(listener))
				listeners.add(listener);
		}
		else {
			List<ModelUpdatedListener> list = new CopyOnWriteArrayList<ModelUpdatedListener>();
			list.add(listener);
			modelUpdateListeners.put(uid, list);
		}
	}
	
	// Each victim is stamped as a LOCAL edit, and then all of them are written with a single put.
	// Only the marker observer is told about them: no update listeners fire, nothing is queued
	// with DataPackageHandler, and the team is not reset.
	public void bulkSaveVictims(Collection<Victim> victims) {
		for(AbstractCotModel model : victims) {
			model.setUpdateType(UpdateType.LOCAL);
			model.setLastUpdateMillis(new CoordinatedTime().getMilliseconds());
			model.setLastUpdateCallsign(mapView.getDeviceCallsign());
		}
		boxStore.boxFor(Victim.class).put(victims);
		for(AbstractCotModel model : victims) {
			WaspMapComponent.getMarkerObserver().submitModel(model);
		}
	}
	
	// The null checks cover calls made before initialize. The closed run's markers and views stop
	// listening too, so a restart does not hand them the new store's models.
	public void close() {
		if(boxStore != null) boxStore.close();
		modelUpdateListeners.clear();
	}
	
	// Releases the calling thread's ObjectBox thread-local resources. The update notification
	// threads call it before they finish.
	public void freeThreadResources() {
		if(boxStore != null) boxStore.closeThreadResources();
	}
	
	
	// Raw list of every stored entity of the given class, in whatever order the box returns.
	public List getAllModels(Class<?> clazz) {
		return boxStore.boxFor(clazz).getAll();
	}
	
	// Sums counts over WaspConstants2.modelClasses only, one count per box.
	public long getAllModelsCount() {
		long c = 0;
		for (Class<?> clazz : WaspConstants2.modelClasses) {
			c += boxStore.boxFor(clazz).count();
		}
		return c;
	}
	
	// Returns null rather than an empty list for any class without a prebuilt query, that is, any
	// class other than the ten registered in initialize.
	public List<AbstractCotModel> getAllModelsOrderedById(Class<?> clazz) {
		Query query = getAllQueries.get(clazz);
		if(query != null)
			return query.find();
		return null;
	}
	
	public List<Structure> getAllStructures() {
		return boxStore.boxFor(Structure.class).getAll();
	}
	
	@Deprecated
	public BoxStore getBoxStore() {
		return boxStore;
	}
	
	// Rebinds the shared query's uid parameter to cotUid and returns the first case-insensitive
	// match, or null when nothing matches or the type has no prebuilt query. For example, "ABC"
	// finds a model stored as "abc".
	public AbstractCotModel getModelByUid(Class<? extends AbstractCotModel> type, String cotUid) {
		Query query = getByUidQueries.get(type);
		if(query != null) {
			query.setParameter(modelClassDataMap.get(type).getUidProperty(), cotUid);
			return (AbstractCotModel) query.findFirst();
		}
		return null;
	}
	
	// Returns the live static map itself, so changes made by a caller affect every later lookup.
	public Map<Class<?>, ModelContainer> getModelClassData() {
		return modelClassDataMap;
	}
	
	// Also the live static map, keyed by the "a-f-G-wasp-other-" CoT type strings.
	public Map<String, ModelContainer> getOtherClassData() {
		return otherClassDataMap;
	}

	public Request getRequest(long id) {
		return boxStore.boxFor(Request.class).get(id);
	}
	
	// Without a plugin context, as for the local box below, every callsign prefix is empty.
	private String callsignPrefix(int id) {
		return pluginContext == null ? "" : pluginContext.getString(id);
	}

	// Must run before any other method that touches the store or the lookup maps. It sets the
	// contexts and map view, opens the store, and then fills the container, uid-query and
	// ordered-query maps, in that order, because the queries are built from the new store.
	public void initialize(Context pluginContext, Context ctx, MapView mapView, String path, String name) {
		this.pluginContext = pluginContext;
		this.atakContext = ctx;
		this.mapView = mapView;
		Logger.debug(TAG, "Initializing Objectbox to path: " + path + ", name: " + name);
		// If either context is null, the store is opened directly in the given directory, without
		// the name, reader limit or query-attempt settings.
		if(pluginContext == null || ctx == null) {
			Logger.warn(TAG, "Contexts are null, constructing local box");
			boxStore = MyObjectBox.builder()
					.directory(new File(path))
					.build();
		} else {
			// With contexts present, the store is placed under path in a subdirectory given by
			// name, with the reader and retry limits above.
			boxStore = MyObjectBox.builder()
					.androidContext(ctx)
					.baseDirectory(new File(path))
					.name(name)
					.maxReaders(MAX_READERS)
					.queryAttempts(QUERY_ATTEMPTS)
					.build();
		}
		
		// Each container holds the class's id, uid, lat and lon property handles plus its callsign
		// prefix. The prefix is empty when there is no plugin context.
		modelClassDataMap.put(Structure.class, new ModelContainer<>(Structure_.id, Structure_.uid, Structure_.lat, Structure_.lon,
				callsignPrefix(StringRes.structure_callsign_prefix)));
		modelClassDataMap.put(Vehicle.class, new ModelContainer<>(Vehicle_.id, Vehicle_.uid, Vehicle_.lat, Vehicle_.lon,
				callsignPrefix(StringRes.vehicle_callsign_prefix)));
		modelClassDataMap.put(Victim.class, new ModelContainer<>(Victim_.id, Victim_.uid, Victim_.lat, Victim_.lon,
				callsignPrefix(StringRes.victim_callsign_prefix)));
		modelClassDataMap.put(Hazard.class, new ModelContainer<>(Hazard_.id, Hazard_.uid, Hazard_.lat, Hazard_.lon,
				callsignPrefix(StringRes.hazard_callsign_prefix)));
		modelClassDataMap.put(Helicopter.class, new ModelContainer<>(Helicopter_.id, Helicopter_.uid, Helicopter_.lat, Helicopter_.lon,
				callsignPrefix(StringRes.helicopter_callsign_prefix)));
		modelClassDataMap.put(Flood.class, new ModelContainer<>(Flood_.id, Flood_.uid, Flood_.lat, Flood_.lon,
				callsignPrefix(StringRes.flood_callsign_prefix)));
		modelClassDataMap.put(Shelter.class, new ModelContainer<>(Shelter_.id, Shelter_.uid, Shelter_.lat, Shelter_.lon,
				callsignPrefix(StringRes.shelter_callsign_prefix)));
		modelClassDataMap.put(TargetedSearch.class, new ModelContainer<>(TargetedSearch_.id, TargetedSearch_.uid, TargetedSearch_.lat,
				TargetedSearch_.lon, callsignPrefix(StringRes.targeted_search_callsign_prefix)));
		modelClassDataMap.put(Extra.class, new ModelContainer<>(Extra_.id, Extra_.uid, Extra_.lat, Extra_.lon,
				callsignPrefix(StringRes.extra_callsign_prefix)));
		
		// One entry per registered icon. For example, an icon with CoT type T and prefix P is
		// stored under "a-f-G-wasp-other-T" with callsign prefix "P.".
		Collection<WaspIcon> otherIcons = IconSetRegistry.Companion.getIcons().values();
		for (WaspIcon icon : otherIcons) {
			otherClassDataMap.put("a-f-G-wasp-other-" + icon.getCotType(), new ModelContainer<>(Other_.id, Other_.uid, Other_.lat, Other_.lon,
					icon.getPrefix() + "."));
		}
		
		// The Other class itself gets a fixed prefix that does not depend on the plugin context.
		modelClassDataMap.put(Other.class, new ModelContainer<>(Other_.id, Other_.uid, Other_.lat, Other_.lon, "OTH."));
		
		// The uid value given here is only a placeholder; getModelByUid rebinds it with
		// setParameter before every run.
		getByUidQueries.put(Structure.class, boxStore.boxFor(Structure.class).query().equal(Structure_.uid, "", QueryBuilder.StringOrder.CASE_INSENSITIVE).build());
		getByUidQueries.put(Vehicle.class, boxStore.boxFor(Vehicle.class).query().equal(Vehicle_.uid, "", QueryBuilder.StringOrder.CASE_INSENSITIVE).build());
		getByUidQueries.put(Victim.class, boxStore.boxFor(Victim.class).query().equal(Victim_.uid, "", QueryBuilder.StringOrder.CASE_INSENSITIVE).build());
		getByUidQueries.put(Hazard.class, boxStore.boxFor(Hazard.class).query().equal(Hazard_.uid, "", QueryBuilder.StringOrder.CASE_INSENSITIVE).build());
		getByUidQueries.put(Helicopter.class, boxStore.boxFor(Helicopter.class).query().equal(Helicopter_.uid, "", QueryBuilder.StringOrder.CASE_INSENSITIVE).build());
		getByUidQueries.put(Flood.class, boxStore.boxFor(Flood.class).query().equal(Flood_.uid, "", QueryBuilder.StringOrder.CASE_INSENSITIVE).build());
		getByUidQueries.put(Shelter.class, boxStore.boxFor(Shelter.class).query().equal(Shelter_.uid, "", QueryBuilder.StringOrder.CASE_INSENSITIVE).build());
		getByUidQueries.put(TargetedSearch.class, boxStore.boxFor(TargetedSearch.class).query().equal(TargetedSearch_.uid, "", QueryBuilder.StringOrder.CASE_INSENSITIVE).build());
		getByUidQueries.put(Extra.class, boxStore.boxFor(Extra.class).query().equal(Extra_.uid, "", QueryBuilder.StringOrder.CASE_INSENSITIVE).build());
		getByUidQueries.put(Other.class, boxStore.boxFor(Other.class).query().equal(Other_.uid, "", QueryBuilder.StringOrder.CASE_INSENSITIVE).build());
		
		
		
		
		// Sorted ascending by id, which gives insertion order for ObjectBox's auto-assigned ids.
		getAllQueries.put(Structure.class, boxStore.boxFor(Structure.class).query().order(Structure_.id).build());
		getAllQueries.put(Vehicle.class, boxStore.boxFor(Vehicle.class).query().order(Vehicle_.id).build());
		getAllQueries.put(Victim.class, boxStore.boxFor(Victim.class).query().order(Victim_.id).build());
		getAllQueries.put(Hazard.class, boxStore.boxFor(Hazard.class).query().order(Hazard_.id).build());
		getAllQueries.put(Helicopter.class, boxStore.boxFor(Helicopter.class).query().order(Helicopter_.id).build());
		getAllQueries.put(Flood.class, boxStore.boxFor(Flood.class).query().order(Flood_.id).build());
		getAllQueries.put(Shelter.class, boxStore.boxFor(Shelter.class).query().order(Shelter_.id).build());
		getAllQueries.put(TargetedSearch.class, boxStore.boxFor(TargetedSearch.class).query().order(TargetedSearch_.id).build());
		getAllQueries.put(Extra.class, boxStore.boxFor(Extra.class).query().order(Extra_.id).build());
		getAllQueries.put(Other.class, boxStore.boxFor(Other.class).query().order(Other_.id).build());
		
	}
	
	// Dispatches on runtime class to the matching cascade. Any other class throws a
	// RuntimeException naming it. Unlike saving, removal does not notify the marker observer.
	public void removeAbstractModel(AbstractCotModel model) {
		if(model instanceof Structure)
			removeStructure((Structure) model);
		else if(model instanceof Victim)
			removeVictim((Victim) model);
		else if(model instanceof Hazard)
			removeHazard((Hazard) model);
		else if(model instanceof Vehicle)
			removeVehicle((Vehicle) model);
		else if(model instanceof Extra)
			removeExtra((Extra) model);
		else if(model instanceof Shelter)
			removeShelter((Shelter) model);
		else if(model instanceof Helicopter)
			removeHelicopter((Helicopter) model);
		else if(model instanceof Flood)
			removeFlood((Flood) model);
		else if(model instanceof TargetedSearch)
			removeTargetedSearch((TargetedSearch) model);
		else if(model instanceof Other)
			removeOther((Other) model);
		else
			throw new RuntimeException(model.getClass().getSimpleName()+" is not a valid model class");
	}
	
	// Removes the listener but leaves the UID's list in the map, even if it is now empty, so a
	// later addModelUpdateListener reuses it.
	public void removeModelUpdateListener(String uid, ModelUpdatedListener listener) {
		if(modelUpdateListeners.containsKey(uid))
			modelUpdateListeners.get(uid).remove(listener);
	}
	
	// Public so that callers can drop a single floor; removeStructure also uses it in its cascade.
	public void removeStructureFloor(StructureFloor structureFloor) {
		boxStore.boxFor(StructureFloor.class).remove(structureFloor);
	}
	
	// Treats the save as a local edit.
	public void saveAbstractModel(AbstractCotModel model) {
		saveAbstractModel(model, UpdateType.LOCAL);
	}
	
	// For LOCAL saves, each model gets a timestamp and callsign and is queued with
	// DataPackageHandler, but its team is not reset. Other update types clear createdByUser
	// instead. All models go into one put, and only then is each submitted to the marker observer
	// and to its listeners. No CoT is sent from here.
	public <K extends AbstractCotModel> void saveAbstractModels(Class<K> clazz, Collection<K> models, UpdateType updateType) {
		for(K model : models) {
			model.setUpdateType(updateType);
			if (updateType.equals(UpdateType.LOCAL)) {
				model.setLastUpdateMillis(new CoordinatedTime().getMilliseconds());
				model.setLastUpdateCallsign(mapView.getDeviceCallsign());
				DataPackageHandler.getInstance().addModel(model);
			}
			else {
				model.setCreatedByUser(false);
			}
		}
		boxStore.boxFor(clazz).put(models);
		Logger.debug(TAG, "Saved " + models.size() + " " + clazz.getSimpleName() + " models to database");
		for(K model : models) {
			WaspMapComponent.getMarkerObserver().submitModel(model);
			fireModelUpdated(model);
		}
	}
	
	// Plain put with no metadata stamping and no listener event; the same holds for the three
	// savers below.
	public void saveRequest(Request request) {
		boxStore.boxFor(Request.class).put(request);
	}
	
	public void saveSearch(Search search) {
		boxStore.boxFor(Search.class).put(search);
	}
	
	public void saveStructureEntry(StructureEntry se) {
		boxStore.boxFor(StructureEntry.class).put(se);
	}
	
	public void saveStructureFloor(StructureFloor floor) {
		boxStore.boxFor(StructureFloor.class).put(floor);
	}
	
	// Each update spawns a thread named after the model's callsign. The fromContainedVictim flag
	// lets listeners tell a container re-saved because of a victim edit from a direct edit.
	private void fireModelUpdated(final AbstractCotModel model, final boolean fromContainedVictim) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(modelUpdateListeners.containsKey(model.getUid())) {
					for(ModelUpdatedListener listener : modelUpdateListeners.get(model.getUid())) {
						listener.modelUpdated(model.getUid(), model, fromContainedVictim);
					}
				}
				// Frees any ObjectBox thread resources the listeners opened on this short-lived
				// thread before it ends.
				freeThreadResources();
			}
		}, model.getCallsign()+" Model Listener Update").start();
	}
	
	// The flag is accepted here, but the notification is sent through the one-argument
	// fireModelUpdated.
	private void saveShelter(Shelter shelter, UpdateType update, boolean fromContainedVictim) {
		shelter.setUpdateType(update);
		if(update.equals(UpdateType.LOCAL)) {
			shelter.setLastUpdateMillis(new CoordinatedTime().getMilliseconds());
			shelter.setLastUpdateCallsign(MapView.getMapView().getDeviceCallsign());
			shelter.resetLastUpdateTeam();
			DataPackageHandler.getInstance().addModel(shelter);
		}
		boxStore.boxFor(Shelter.class).put(shelter);
		fireModelUpdated(shelter);
	}
	
	// Same stamping as the other savers, but the flag is passed through to listeners.
	private void saveStructure(Structure structure, UpdateType update, boolean fromContainedVictim) {
		structure.setUpdateType(update);
		if(update.equals(UpdateType.LOCAL)) {
			structure.setLastUpdateMillis(new CoordinatedTime().getMilliseconds());
			structure.setLastUpdateCallsign(mapView.getDeviceCallsign());
			structure.resetLastUpdateTeam();
			DataPackageHandler.getInstance().addModel(structure);
		}
		boxStore.boxFor(Structure.class).put(structure);
		fireModelUpdated(structure, fromContainedVictim);
	}
	
	// Same as the three-argument saveStructure, for vehicles.
	private void saveVehicle(Vehicle vehicle, UpdateType update, boolean fromContainedVictim) {
		vehicle.setUpdateType(update);
		if(update.equals(UpdateType.LOCAL)) {
			vehicle.setLastUpdateMillis(new CoordinatedTime().getMilliseconds());
			vehicle.setLastUpdateCallsign(mapView.getDeviceCallsign());
			vehicle.resetLastUpdateTeam();
			DataPackageHandler.getInstance().addModel(vehicle);
		}
		boxStore.boxFor(Vehicle.class).put(vehicle);
		fireModelUpdated(vehicle, fromContainedVictim);
	}
	
	// Throws at the first class in WaspConstants2.modelClasses that is not an AbstractCotModel, and
	// discards what was gathered so far.
	public LinkedList<AbstractCotModel> getAllModels() {
		LinkedList<AbstractCotModel> models = new LinkedList<AbstractCotModel>();
		for (Class<?> clazz : WaspConstants2.modelClasses) {
			if(!AbstractCotModel.class.isAssignableFrom(clazz))
				throw new RuntimeException(clazz.toString()+" does not inherit from AbstractCotModel");
			models.addAll((List) boxStore.boxFor(clazz).getAll());
		}
		return models;
	}
	
	// A REMOTE save marks the model as not user-created before dispatch. After the typed save, the
	// model is always submitted to the marker observer and sent as CoT, whatever the update type.
	// An unknown class throws before either step.
	public void saveAbstractModel(AbstractCotModel model, UpdateType updateType) {
		if (updateType == UpdateType.REMOTE)
			model.setCreatedByUser(false);
		if(model instanceof Structure)
			saveStructure((Structure) model, updateType);
		else if(model instanceof Victim)
			saveVictim((Victim) model, updateType);
		else if(model instanceof Hazard)
			saveHazard((Hazard) model, updateType);
		else if(model instanceof Vehicle)
			saveVehicle((Vehicle) model, updateType);
		else if(model instanceof Extra)
			saveExtra((Extra) model, updateType);
		else if(model instanceof Shelter)
			saveShelter((Shelter) model, updateType);
		else if(model instanceof Helicopter)
			saveHelicopter((Helicopter) model, updateType);
		else if(model instanceof Flood)
			saveFlood((Flood) model, updateType);
		else if(model instanceof TargetedSearch)
			saveTargetedSearch((TargetedSearch) model, updateType);
		else if(model instanceof Other)
			saveOther((Other) model, updateType);
		else
			throw new RuntimeException(model.getClass().getSimpleName()+" is not a valid model class");
		WaspMapComponent.getMarkerObserver().submitModel(model);
		WaspCotEventMarshal.sendCot(model);
	}

	public <K extends AbstractCotModel> HashMap<String, K> getModelByUid(Class<K> type, String[] cotUids) {
		// Builds a new query on each call, unlike the single-uid form. The type must be a class
		// registered in initialize, because its uid property is read from modelClassDataMap.
		// Matching is case-insensitive.
		List<K> models = boxStore.boxFor(type).query().in((Property<K>) modelClassDataMap.get(type).getUidProperty(), cotUids, QueryBuilder.StringOrder.CASE_INSENSITIVE).build().find();
		HashMap<String, K> modelsByUid = new HashMap<String, K>();
		for(K model : models) {
			// Keyed by getCotUid. If two stored models share a UID, the one returned later by find
			// replaces the earlier one.
			modelsByUid.put(model.getCotUid(), model);
		}
		return modelsByUid;
	}
	
	// Both callbacks run on a notification thread started for the event, never on the thread that
	// saved or removed the model.
	public interface ModelUpdatedListener {
		void modelUpdated(String uid, AbstractCotModel model, boolean fromContainedVictim);
		
		void modelDeleted(String uid);
	}
}
