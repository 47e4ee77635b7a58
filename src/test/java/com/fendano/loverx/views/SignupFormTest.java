/*
 * Robolectric tests of the sign-up page of the login fragment: switching between the login and
 * sign-up pages, the searchable dialing-code dialog, the help-us and sales-representative pickers,
 * taking a picked certificate file through onActivityResult, and the password hint colours. Each
 * test starts the app with startApp() and drives views by id through tap() and type(). The pickers
 * all open the same dialog layout, so shownDialogWith() and row() serve every list. row() drains
 * the main looper first, because a ListView has no child views until its layout has run.
 */
package com.fendano.loverx.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.fendano.loverx.R;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

public class SignupFormTest extends ShopTestCase {

    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so the certificate file
     * written below never outlives its test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void signUpAndLoginLinksSwitchThePages() {
        startApp();
        tap(R.id.fragment_login_temp_textview_signup);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_signup_linear_main).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_login_temp_linear_main).getVisibility());
        tap(R.id.fragment_signup_textview_login);
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_signup_linear_main).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_login_temp_linear_main).getVisibility());
    }

    @Test
    public void phoneCodeSearchFillsTheCode() throws Exception {
        startApp();
        tap(R.id.fragment_login_temp_textview_signup);
        tap(R.id.fragment_signup_edittext_phone_code);
        Dialog dialog = shownDialogWith(R.id.dialog_country_listview);
        ListView list = dialog.findViewById(R.id.dialog_country_listview);
        // Twelve countries are listed before any filtering, with Australia at the top.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("Australia", row(list, 0).getText().toString());
        ((EditText) dialog.findViewById(R.id.dialog_country_autocomplettext)).setText("king");
        // The test polls here instead of asserting at once, because the row count changes only
        // after the typed filter text has been applied.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("United Kingdom", row(list, 0).getText().toString());
        tap(row(list, 0));
        // Picking the single remaining row, United Kingdom, writes its dialing code into the
        // phone-code field.
        assertEquals("+44", text(R.id.fragment_signup_edittext_phone_code));
    }

    @Test
    public void helpUsAndSalesRepresentativePickersFillTheFields() throws Exception {
        // All three settings are set before startApp(), so the app reads them when it starts.
        shopSetting("enable_helpus", "1");
        shopSetting("enable_salesrepresentative", "1");
        shopSetting("enable_resaleidcertificate", "1");
        startApp();
        // Three entries per list match the three HELP_US and SALES_REPS rows that ShopServer sends
        // when the matching enable flag is "1". The taps must wait for both lists.
        waitUntil(() -> login().helpUsServeList.size() == 3 && login().salesRepresList.size() == 3);
        tap(R.id.fragment_login_temp_textview_signup);
        tap(R.id.fragment_signup_edittext_helptoserve);
        // Both pickers reuse the country dialog's list id. Row 1 is the second entry ("A friend"),
        // and row 2 on the next picker is the third entry ("Ines Cardoso").
        tap(row(shownDialogWith(R.id.dialog_country_listview).findViewById(R.id.dialog_country_listview), 1));
        assertEquals("A friend", text(R.id.fragment_signup_edittext_helptoserve));
        tap(R.id.fragment_signup_edittext_sales_representative);
        tap(row(shownDialogWith(R.id.dialog_country_listview).findViewById(R.id.dialog_country_listview), 2));
        assertEquals("Ines Cardoso", text(R.id.fragment_signup_edittext_sales_representative));
    }

    @Test
    public void pickedCertificateShowsItsNameAndKeepsItsBase64() throws Exception {
        File file = folder.newFile("resale.pdf");
        byte[] bytes = "%PDF-1.4 resale certificate".getBytes("UTF-8");
        Files.write(file.toPath(), bytes);
        startApp();
        // A result with request code 2 carries a file Uri. The fragment shows the file's name,
        // shows the delete icon and keeps the file's bytes as Base64.
        login().onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals("resale.pdf", text(R.id.fragment_signup_textview_filename));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_signup_imageview_delete).getVisibility());
        // The expected value uses the same Base64.DEFAULT flags, so any line breaks that encoding
        // adds must match too.
        assertEquals(Base64.encodeToString(bytes, Base64.DEFAULT), login().certificateBase64);
    }

    @Test
    public void aPickedDownloadWithoutAPathIsIgnored() {
        startApp();
        ResolveInfo downloads = new ResolveInfo();
        downloads.providerInfo = new ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        // A documents provider for the downloads authority is registered so that the picked Uri
        // resolves as a document of that provider.
        Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
        Uri picked = DocumentsContract.buildDocumentUri(downloads.providerInfo.authority, "msf:12");
        // The picked document yields no file the fragment can read, so the delete icon stays
        // invisible and no Base64 is kept.
        login().onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fragment_signup_imageview_delete).getVisibility());
        assertEquals("", login().certificateBase64);
    }

    @Test
    public void passwordHintsFollowLengthAndMatch() {
        startApp();
        tap(R.id.fragment_login_temp_textview_signup);
        TextView hint = activity.findViewById(R.id.fragment_signup_textview_error_password);
        TextView mismatch = activity.findViewById(R.id.fragment_signup_textview_error_retype_password);
        // Seven characters is one short of the minimum length, so the hint turns red. Eight
        // characters turns it back to the grey text colour.
        type(R.id.fragment_signup_edittext_password, "abcdefg");
        assertEquals(Color.RED, hint.getCurrentTextColor());
        type(R.id.fragment_signup_edittext_password, "abcdefgh");
        assertEquals(activity.getResources().getColor(R.color.text_grey_color), hint.getCurrentTextColor());
        // Only the last character differs, so the mismatch message shows in red. A matching retype
        // turns it black.
        type(R.id.fragment_signup_edittext_re_type_password, "abcdefgx");
        assertEquals(View.VISIBLE, mismatch.getVisibility());
        assertEquals("Passwords do not match", mismatch.getText().toString());
        assertEquals(Color.RED, mismatch.getCurrentTextColor());
        type(R.id.fragment_signup_edittext_re_type_password, "abcdefgh");
        assertEquals(Color.BLACK, mismatch.getCurrentTextColor());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getChildAt counts from the first visible row, which equals the adapter position only while
     * the list is scrolled to the top.
     */
    private static TextView row(ListView list, int position) {
        ShadowLooper.idleMainLooper();
        return (TextView) list.getChildAt(position);
    }
}
