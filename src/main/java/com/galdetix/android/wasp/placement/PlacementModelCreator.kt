/*
 * Turns an icon picked from an icon set into a new, not yet placed marker model and hands it to
 * the matching editor by broadcast. createMarker switches on the icon's category string and builds
 * the model with a fresh random UUID and a pending callsign. Where the category needs a state or
 * type, it converts the icon's string field into the model's enum, then sends one intent whose
 * action names the editor. Nothing is kept in this class; the created object travels only inside
 * the intent. A category with no branch is logged and sends no broadcast.
 */
package com.galdetix.android.wasp.placement

import android.content.Intent
import talvator.WASP.IconSetKey
import talvator.WASP.Logger
import com.galdetix.android.ipc.AtakBroadcast
import com.galdetix.android.wasp.iconset.model.WaspIcon
import com.galdetix.android.wasp.model.Extra
import com.galdetix.android.wasp.model.ExtraType
import com.galdetix.android.wasp.model.Flood
import com.galdetix.android.wasp.model.Hazard
import com.galdetix.android.wasp.model.HazardType
import com.galdetix.android.wasp.model.Helicopter
import com.galdetix.android.wasp.model.Other
import com.galdetix.android.wasp.model.Shelter
import com.galdetix.android.wasp.model.ShelterHealthState
import com.galdetix.android.wasp.model.Structure
import com.galdetix.android.wasp.model.StructureDamageLevel
import com.galdetix.android.wasp.model.StructureType
import com.galdetix.android.wasp.model.TargetedSearch
import com.galdetix.android.wasp.model.Vehicle
import com.galdetix.android.wasp.model.VehicleType
import com.galdetix.android.wasp.model.Victim
import com.galdetix.android.wasp.model.VictimState
import java.util.UUID

class PlacementModelCreator {

    companion object {
        private const val TAG = "PlacementModelCreator"
    }

    /**
     * Throws before any broadcast if a required icon field is null, or if it does not match an
     * enum constant name. This happens because the conversions run inside each model's apply
     * block, ahead of sendBroadcast.
     */
    fun createMarker(
        icon: WaspIcon,
        key: IconSetKey
    ) {
        Logger.debug(TAG, "Create Icon: $icon")

        // Matching uses exact lowercase strings. For example, a category of "Structure" falls
        // through to the warning branch.
        when (icon.category) {

            "structure" -> {
                val newMarker = Structure().apply {
                    uid = UUID.randomUUID().toString()
                    // damageLevel must be non-null, since !! throws NullPointerException. It must
                    // also equal a StructureDamageLevel constant name exactly, or valueOf throws
                    // IllegalArgumentException.
                    damageLevel = StructureDamageLevel.valueOf(
                        icon.damageLevel!!
                    )
                    // The type is optional: a null icon type leaves the model's own default type
                    // in place.
                    type = icon.type?.let { StructureType.valueOf(it) } ?: type
                    // Each branch passes the same "#PEND#" argument to createCallsign, after uid
                    // and any type fields have been set.
                    createCallsign("#PEND#")
                }

                val intent = Intent("com.galdetix.android.wasp.placement.SHOW_STRUCTURE_QUICK_EDIT").apply {
                    // The extra is keyed "uid" but carries the whole marker object, not only its
                    // id string, so a receiver has to read it back as the model type.
                    putExtra("uid", newMarker)
                }

                // Sent through the same AtakBroadcast instance that PlacementReceiverNew registers
                // with.
                AtakBroadcast.getInstance().sendBroadcast(intent)
            }

            "shelter" -> {
                val newMarker = Shelter().apply {
                    uid = UUID.randomUUID().toString()
                    // Required: a null or unknown icon state throws here, following the same rules
                    // as the structure damage level.
                    healthState = ShelterHealthState.valueOf(
                        icon.state!!
                    )
                    createCallsign("#PEND#")
                }

                val intent = Intent("com.galdetix.android.wasp.placement.SHOW_SHELTER_QUICK_EDIT").apply {
                    putExtra("uid", newMarker)
                }

                AtakBroadcast.getInstance().sendBroadcast(intent)
            }

            "flood" -> {
                val newMarker = Flood().apply {
                    uid = UUID.randomUUID().toString()
                    createCallsign("#PEND#")
                }
                val intent = Intent("com.galdetix.android.wasp.placement.SHOW_FLOOD_QUICK_EDIT").apply {
                    putExtra("uid", newMarker)
                }

                AtakBroadcast.getInstance().sendBroadcast(intent)
            }

            "hazard" -> {
                val newMarker = Hazard().apply {
                    uid = UUID.randomUUID().toString()
                    // Here icon.type is required, unlike in the structure and vehicle branches,
                    // where it may be null.
                    hazardType = HazardType.valueOf(icon.type!!)
                    createCallsign("#PEND#")
                }

                val intent = Intent("com.galdetix.android.wasp.placement.SHOW_HAZARD_QUICK_EDIT").apply {
                    putExtra("uid", newMarker)
                }

                AtakBroadcast.getInstance().sendBroadcast(intent)
            }

            "victim" -> {
                var newMarker = Victim().apply {
                    uid = UUID.randomUUID().toString()
                    // The victim state is required and follows the same conversion rules as the
                    // shelter health state.
                    victimState = VictimState.valueOf(icon.state!!)
                    createCallsign("#PEND#")
                }

                val intent = Intent("com.galdetix.android.wasp.placement.SHOW_VICTIM_QUICK_EDIT").apply {
                    putExtra("uid", newMarker)
                }

                AtakBroadcast.getInstance().sendBroadcast(intent)
            }


            "vehicle" -> {
                val newMarker = Vehicle().apply {
                    uid = UUID.randomUUID().toString()
                    // Same fallback as the structure type: when icon.type is null, vehicleType
                    // keeps whatever value the Vehicle constructor set.
                    vehicleType = icon.type?.let { VehicleType.valueOf(it) } ?: vehicleType
                    createCallsign("#PEND#")
                }

                val intent = Intent("com.galdetix.android.wasp.placement.SHOW_VEHICLE_QUICK_EDIT").apply {
                    putExtra("uid", newMarker)
                }

                AtakBroadcast.getInstance().sendBroadcast(intent)
            }

            "extra" -> {
                val newMarker = Extra().apply {
                    uid = UUID.randomUUID().toString()
                    // icon.type must name an ExtraType constant.
                    type = ExtraType.valueOf(icon.type!!)
                    createCallsign("#PEND#")
                }

                val intent = Intent("com.galdetix.android.wasp.placement.SHOW_EXTRA_QUICK_EDIT").apply {
                    putExtra("uid", newMarker)
                }

                AtakBroadcast.getInstance().sendBroadcast(intent)
            }

            "helicopter" -> {
                // The flood, helicopter and targeted search branches take nothing from the icon
                // beyond its category.
                val newMarker = Helicopter().apply {
                    uid = UUID.randomUUID().toString()
                    createCallsign("#PEND#")
                }

                val intent = Intent("com.galdetix.android.wasp.placement.SHOW_HELICOPTER_QUICK_EDIT").apply {
                    putExtra("uid", newMarker)
                }

                AtakBroadcast.getInstance().sendBroadcast(intent)

            }

            "targeted_search" -> {
                val newMarker = TargetedSearch().apply {
                    uid = UUID.randomUUID().toString()
                    createCallsign("#PEND#")
                }

                val intent = Intent("com.galdetix.android.wasp.placement.SHOW_TARGETED_SEARCH_QUICK_EDIT").apply {
                    putExtra("uid", newMarker)
                }

                AtakBroadcast.getInstance().sendBroadcast(intent)
            }

            "other" -> {
                // Other is the only model built from the icon's cotType, which is passed to its
                // constructor.
                val newMarker = Other(icon.cotType).apply {
                    uid = UUID.randomUUID().toString()
                    createCallsign("#PEND#")
                }

                // This action ends in OTHER_EDIT rather than the QUICK_EDIT suffix that the other
                // branches use.
                val intent = Intent("com.galdetix.android.wasp.placement.SHOW_OTHER_EDIT").apply {
                    putExtra("uid", newMarker)
                }

                AtakBroadcast.getInstance().sendBroadcast(intent)
            }

            else -> Logger.warn(
                TAG,
                "Category ${icon.category} not implemented for custom icons yet"
            )
        }
    }
}
