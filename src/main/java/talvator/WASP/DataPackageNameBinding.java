/*
 * Inflates the data package name dialog layout and holds typed references to its root
 * RelativeLayout, the attachments checkbox and the name text field. Both inflate overloads end in
 * bind, which looks up each child by resource id. bind either returns a fully populated binding or
 * throws, naming the first view it could not find.
 */
package talvator.WASP;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdetix.android.wasp.plugin.R;

/**
 * A view binding class that allows interacting with the view defined in
 * the dialog_datapackage_name.xml view layout file.
 */
public final class DataPackageNameBinding implements ViewBinding {

   @NonNull private final RelativeLayout rootLayout;

   @NonNull public final CheckBox includeAttachments;

   @NonNull public final EditText nameInput;

   private DataPackageNameBinding(
      @NonNull RelativeLayout rootLayout,
      @NonNull CheckBox includeAttachments,
      @NonNull EditText nameInput
   ) {

      this.rootLayout = rootLayout;
      this.includeAttachments = includeAttachments;
      this.nameInput = nameInput;


   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return rootLayout;
   }

   @NonNull
   public static DataPackageNameBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DataPackageNameBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
   ) {
      // Inflates with attach set to false and adds the view by hand afterwards. When
      // attachToParent is true, parent must not be null, or addView throws.
      View root = inflater.inflate(R.layout.dialog_datapackage_name, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
       return bind(root);
   }

   @NonNull
   public static DataPackageNameBinding bind(@NonNull View rootView) {
      // Holds the id of the most recent lookup, so that after a break it names the view that was
      // missing.
      int id;
       // Each failed lookup breaks out of this labeled block to the error path. Only a full set of
       // views reaches the return inside it.
       missingId:{

           id = R.id.datapackage_include_attachments;
           CheckBox includeAttachments = ViewBindings.findChildViewById(rootView, id);
           if (includeAttachments == null) {
              break missingId;
           }

           id = R.id.datapackage_name;
           EditText nameInput = ViewBindings.findChildViewById(rootView, id);
           if (nameInput == null) {
              break missingId;
           }

           // The cast assumes the root view is a RelativeLayout. Any other root type throws
           // ClassCastException here.
           return new DataPackageNameBinding((RelativeLayout) rootView, includeAttachments,
            nameInput);
       }
       // Turns the failing id into its resource name for a readable error message.
       String missingId = rootView.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
