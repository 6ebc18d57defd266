/*
 * Robolectric tests drive BlockListActivity, its add-type dialog and the contact pickers it
 * starts. They check each outcome in three places: the registered blocked-numbers host, the
 * activity's adapter and the local block table. setUp grants storage permissions and the dialer
 * role before each test. A test therefore starts as the default dialer with storage access, unless
 * it removes the role or denies a permission itself. The helpers open, choose, enter and click
 * each end by idling the main looper or waiting on TelecomHost, so the dialogs, toasts and list
 * reloads a tap sets off have run before anything is asserted.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.role.RoleManager;
import android.content.Intent;
import android.database.Cursor;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.calls.ui.BlockedContactViewHolder;
import app.db.BlockListDbHelper;
import host.BlockedNumbersHost;
import host.ContactsHost;
import host.TelecomHost;
import materialdialog.MaterialDialog;
import utils.ContactUtils;

/** The block list (BlockedNumberContract), unblocking and adding numbers. */
@RunWith(RobolectricTestRunner.class)
public class BlockListTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Registered anew in setUp; numbers() reads the blocked numbers back as one comma-separated
     * string, e.g. "555-0201,555 0202" after the import test.
     */
    private BlockedNumbersHost blocked;

    @Before
    public void setUp() {
        // Without storage access the activity hands over to PermissionActivity and finishes, as
        // the permissions test checks by denying one, so every other test needs both granted.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Holding the dialer role is what lets the screen list and block numbers; the role test
        // removes it to see both refused.
        shadowOf(app.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        // Hosts are registered before any activity is built, so the activity's first load already
        // reads them.
        blocked = BlockedNumbersHost.register();
        ContactsHost.register();
    }

    private BlockListActivity open() {
        BlockListActivity activity = Robolectric.buildActivity(BlockListActivity.class).setup().get();
        // The list loads asynchronously: the adapter stays null and the loading dialog stays up
        // until loading ends, so a test reading either earlier would see a half-built screen.
        TelecomHost.await(() -> activity.blockAdapter != null && !activity.loadingDialog.isShowing());
        return activity;
    }

    /** Taps Add, then the given row of the add-type choice ("Add contact manually", "Import from contact"). */
    private static void choose(BlockListActivity activity, int option) {
        // Tapping Add shows a MaterialDialog of add types; getLatestDialog finds it because it is
        // the most recently shown dialog.
        activity.addText.performClick();
        MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) choice.view.findViewById(R.id.layout_option)).getChildAt(option).performClick();
        // Lets the chosen option's handler run: option 0 shows the manual-entry dialog and option
        // 1 starts the contact picker.
        ShadowLooper.idleMainLooper();
    }

    /** Types into the "Add contact manually" dialog and taps its Add. */
    private static void enter(MaterialDialog dialog, String number) {
        ((TextInputEditText) dialog.view.findViewById(R.id.block_number)).setText(number);
        click(dialog, R.id.add);
    }

    /**
     * Performs the click and drains the main looper, so the dialog's handler, any validation error
     * it sets and its dismissal are all visible when this returns.
     */
    private static void click(MaterialDialog dialog, int id) {
        dialog.view.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listedNumberIsUnblockedAfterConfirming() {
        // Only the first number belongs to a contact, so its row can show a name while the second
        // shows just the number.
        ContactsHost.contact("Ann", false, "+1 555-0101");
        ContactUtils.blockNumber(app, "+1 555-0101");
        ContactUtils.blockNumber(app, "555-0199");
        BlockListActivity activity = open();

        RecyclerView list = activity.recyclerView;
        // A RecyclerView creates view holders only during layout; without measuring and laying it
        // out in a phone-sized frame, findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        BlockedContactViewHolder row = (BlockedContactViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Ann", row.nameText.getText().toString());
        assertEquals("+1 555-0101", row.numberText.getText().toString());

        // The delete button opens a confirmation dialog; its OK removes the number from the block
        // list and from the adapter, leaving 555-0199 and one row.
        row.deleteButton.performClick();
        click((MaterialDialog) ShadowDialog.getLatestDialog(), R.id.dialogButtonOK);
        assertEquals("555-0199", blocked.numbers());
        assertEquals(1, activity.blockAdapter.getItemCount());
    }

    @Test
    public void manualNumberMustBeValidAndIsThenBlockedAndListed() {
        BlockListActivity activity = open();
        choose(activity, 0);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Text that is not a phone number sets an error on the input's layout and leaves the
        // dialog open for another try.
        enter(dialog, "call me");
        assertEquals("Please enter valid mobile number", ((TextInputLayout) dialog.view.findViewById(R.id.block_number_layout)).getError());
        assertTrue(dialog.isShowing());

        enter(dialog, "+1 555 0123");
        // The insert and reload finish asynchronously, so the test waits for the first row before
        // checking that the dialog closed and the number was blocked exactly as typed.
        TelecomHost.await(() -> activity.blockAdapter.getItemCount() == 1);
        assertFalse(dialog.isShowing());
        assertEquals("+1 555 0123", blocked.numbers());
    }

    @Test
    public void importedContactHasEachNumberBlockedAndTheListReloads() {
        ContactsHost.contact("Bob", false, "555-0201", "555 0202");
        // The controller is kept so the list can be paused, stopped and later restarted around the
        // picker, as when the picker covers it.
        ActivityController<BlockListActivity> controller = Robolectric.buildActivity(BlockListActivity.class).setup();
        BlockListActivity activity = controller.get();
        TelecomHost.await(() -> activity.blockAdapter != null);
        choose(activity, 1);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The picker intent carries from=fromBLock, and the same intent is used to build
        // FavActivity below, so the picker receives that tag.
        assertEquals("fromBLock", pick.getStringExtra("from"));

        controller.pause().stop();
        FavActivity fav = Robolectric.buildActivity(FavActivity.class, pick).setup().get();
        TelecomHost.await(() -> fav.contactAdapter != null);
        // Tapping Bob's row blocks both of his numbers and finishes the picker.
        fav.contactAdapter.getView(0, null, fav.contactList).findViewById(R.id.root_click).performClick();
        TelecomHost.await(fav::isFinishing);
        assertEquals("555-0201,555 0202", blocked.numbers());

        // Returning to the list reloads it, so both new numbers appear as rows and the loading
        // dialog is gone once the reload ends.
        controller.restart().resume();
        TelecomHost.await(() -> activity.blockAdapter.getItemCount() == 2 && !activity.loadingDialog.isShowing());
        assertEquals(2, activity.blockAdapter.getItemCount());
        assertFalse(activity.loadingDialog.isShowing());
    }

    @Test
    public void withoutTheDialerRoleTheListIsEmptyAndBlockingIsRefused() {
        // The role is removed before the activity is built, so its first load already runs without
        // it.
        shadowOf(app.getSystemService(RoleManager.class)).removeHeldRole(RoleManager.ROLE_DIALER);
        BlockListActivity activity = open();
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals(0, activity.blockAdapter.getItemCount());

        choose(activity, 0);
        enter((MaterialDialog) ShadowDialog.getLatestDialog(), "555 0123");
        // The refusal shows as a toast rather than an input error; the test waits for it before
        // reading its text.
        TelecomHost.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Set this app as default phone app to block numbers", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionsTheScreenHandsOverToSetup() {
        // Denying one of the two storage permissions is enough for the screen to start
        // PermissionActivity and finish itself.
        shadowOf(app).denyPermissions("android.permission.READ_EXTERNAL_STORAGE");
        BlockListActivity activity = Robolectric.buildActivity(BlockListActivity.class).setup().get();
        assertEquals(PermissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contactPickerWithoutAThemeWritesTheChosenContactsToTheBlockTable() {
        ContactsHost.contact("Cy", false, "555-0301");
        // Built with no extras, the picker's Done writes the checked contacts into the local block
        // table.
        ContactListActivity picker = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        TelecomHost.await(() -> picker.contactAdapter != null);
        picker.listView.performItemClick(picker.contactAdapter.getView(0, null, picker.listView), 0, 0);
        picker.doneText.performClick();

        assertEquals(-2, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        // Queries the table directly for number and name; try-with-resources closes the cursor,
        // and a count of one shows the contact was written once with both fields.
        try (Cursor rows = new BlockListDbHelper(app).getReadableDatabase().query("blocklisttable", new String[]{"monumber", "name"}, null, null, null, null, null)) {
            assertTrue(rows.moveToFirst());
            assertEquals("555-0301", rows.getString(0));
            assertEquals("Cy", rows.getString(1));
            assertEquals(1, rows.getCount());
        }
    }
}
