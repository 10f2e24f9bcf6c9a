/*
 * Runs the e-ventanilla notification screens in one fragment container. On create it chains three
 * async calls: a service token from the portal auth, a DFE login with that token and sign, then
 * the user metadata. The metadata picks a status code for the list fragment, and any failure ends
 * in an error dialog. Fragments reach back through listener methods to get the web services,
 * metadata and attachment list, and to push the notification, attachment and attachment-list
 * screens. They also hand over the attachment name and bytes, which the share button writes to the
 * cache dir and offers through a FileProvider URI.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.DFEWebServices;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.error.ErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicationdata.AdjuntoElement;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata.Dfe;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata.Metadata;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.tokenaccesoservicio.PortalCFTokenAccesoServicio;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.dfe.AttachmentListFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.dfe.DFEAttachmentFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.dfe.DFEListFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.dfe.DFENotificationFragment;
import ar.gob.telvizo.mobile.android.library.liblogin.helper.EdgeToEdgeHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs.DialogHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.dfe.Attachment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.dfe.DFENotification;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class DFEActivity extends AppCompatActivity
        implements DFEListFragment.OnFragmentInteractionListener, DFENotificationFragment.OnFragmentInteractionListener, DFEAttachmentFragment.OnFragmentInteractionListener, AttachmentListFragment.OnFragmentInteractionListener {

    /**
     * Key of the intent extra that present sets and onCreate reads; onCreate also looks it up in
     * the saved-state bundle.
     */
    private static final String COOKIE = "cookie";
    public static final String NOTIFICATION = "notification";
    /**
     * Status codes passed to DFEListFragment.newInstance; onCreate picks 0, 1 or 3 from the user
     * metadata.
     */
    public static final int META_NO_ERROR = 0;
    public static final int META_NO_ADHERIDO = 1;
    public static final int META_NO_MESSAGES = 2;
    public static final int META_NO_CONTACT_MAIL = 3;
    // File types that have a viewer in the app.
    public static final String FILE_TYPE_PDF = "pdf";
    public static final String FILE_TYPE_TXT = "txt";
    public static final String FILE_TYPE_LOG = "log";
    public static final String FILE_TYPE_HTML = "html";
    public static final String FILE_TYPE_JPG = "jpg";
    public static final String FILE_TYPE_HTM = "htm";

    /**
     * Session cookie handed to AFIPPortalCFAuth, which uses it to obtain the service token.
     */
    private String mCookie;
    private LinearLayout backBtn;
    private AFIPPortalCFAuth mAfipPortalCFAuth;
    private DFEWebServices mDfeWebServices;
    private Metadata mMetadata;
    private List<AdjuntoElement> mListadoAdjuntos;
    /**
     * Obtained when the activity object is constructed, before onCreate; every transaction in this
     * class goes through this one manager.
     */
    final FragmentManager fm = getSupportFragmentManager();
    /**
     * Fragment last shown, compared by updateAppBar to decide share-button visibility;
     * onBackPressed moves it back one screen before the pop.
     */
    private Fragment active;
    private Fragment listFragment;
    private Fragment notificationFragment;
    private Fragment attachmentFragment;
    private Fragment attachmentListFragment;
    /**
     * Set by the attachment fragment through the setters, read by the share button and cleared by
     * clearDfeAttachment.
     */
    private String dfeAttachmentFileName;
    private byte[] dfeAttachmentByteArray;
    private ImageButton shareBtn;
    /**
     * Status code held back when the list could not be committed because state was saved; onResume
     * replays it once.
     */
    private Integer pendingMetaInfo;

    /**
     * Starts the activity with the cookie as an extra and applies the app's enter/exit animations.
     */
    public static void present(Activity sourceActivity, String cookie) {
        Intent intent = new Intent(sourceActivity, DFEActivity.class);
        intent.putExtra(COOKIE, cookie);
        sourceActivity.startActivity(intent);
        sourceActivity.overridePendingTransition(R.anim.enter_animation, R.anim.exit_animation);
    }

    /**
     * Check if a file type has a viewer in the app.
     *
     * @param fileType file type.
     * @return true if has a viewer in the app.
     */
    public static boolean fileHasViewer(String fileType) {
        // Matching is exact and case-sensitive, so "PDF" or "Pdf" returns false; a null fileType
        // throws NullPointerException at the first equals call.
        Log.d("DFEActivity", "fileHasViewer : entrada " + fileType);
        return fileType.equals(FILE_TYPE_PDF) || fileType.equals(FILE_TYPE_TXT) ||
                fileType.equals(FILE_TYPE_LOG) || fileType.equals(FILE_TYPE_HTML) ||
                fileType.equals(FILE_TYPE_JPG) || fileType.equals(FILE_TYPE_HTM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_d_f_e);
        EdgeToEdgeHelper.fixPaddingAndroid15(getWindow(), findViewById(R.id.dfe_main));
        // The intent extra takes priority; the saved bundle is consulted only when the extra is
        // missing.
        mCookie = getIntent().getStringExtra(COOKIE);
        if (savedInstanceState != null && mCookie == null) {
            mCookie = savedInstanceState.getString(COOKIE);
        }
        backBtn = (LinearLayout) findViewById(R.id.btn_back);
        backBtn.setOnClickListener(v -> {
            onBackPressed();
        });
        shareBtn = (ImageButton) findViewById(R.id.img_share);
        shareBtn.setOnClickListener(v -> {
            // Sharing needs both the file name and the bytes, so after clearDfeAttachment the
            // button does nothing. The bytes are written to the cache dir under the attachment's
            // own name, replacing any file with that name, and are offered with the type that
            // the provider reports for the file's extension.
            if (dfeAttachmentByteArray != null && dfeAttachmentFileName != null) {
                File localFile = getCacheDir();
                try {
                    File newFile = new File(localFile, dfeAttachmentFileName);
                    try (FileOutputStream fileOutputStream = new FileOutputStream(newFile)) {
                        fileOutputStream.write(dfeAttachmentByteArray);
                    }

                    // The cache file becomes a content URI under the package-derived authority, so
                    // the receiving app reads it through the content resolver rather than by file
                    // path.
                    Uri contentUri =
                            FileProvider.getUriForFile(this, getPackageName() + ".provider", newFile);

                    // The read-grant flag on the chooser intent lets whichever app the user picks
                    // open the content URI. Only IOException is caught and logged.
                    Intent shareIntent = ShareCompat.IntentBuilder.from(this)
                            .setType(getContentResolver().getType(contentUri))
                            .setStream(contentUri)
                            .setChooserTitle(R.string.app_name)
                            .createChooserIntent()
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(shareIntent);
                } catch (IOException e) {
                    MiAFIPFirebaseService.logException(e);
                }
            }
        });
        Environment environment = Environment.getInstance(this);
        mAfipPortalCFAuth = new AFIPPortalCFAuth(this, mCookie, environment.getPortalCFBaseURL());
        mDfeWebServices = new DFEWebServices(this, environment.getDfeBaseURL());
        // Each step starts only from the previous step's success callback, so login never runs
        // without a token and metadata is never fetched without a login. Each failure callback
        // logs and calls showErrorMsg. The callbacks can fire after the activity has stopped,
        // which is why showDFEListFragment checks the manager state.
        mAfipPortalCFAuth.getTokenAccesoAServicio("e-ventanilla", (PortalCFTokenAccesoServicio tokenAccesoServicio) -> {
            mDfeWebServices.login(tokenAccesoServicio.getToken(), tokenAccesoServicio.getSign(),
                    loginResult -> {
                        mDfeWebServices.getUserMetadata((Metadata metadata) -> {
                            mMetadata = metadata;
                            Dfe dfe = metadata.getDfe();
                            Log.e("DFEActivity", "getUserMetadata ");
                            // A missing Dfe or a false estado means not enrolled (1). An enrolled
                            // user lacking either the contact mail or the contact phone gets 3:
                            // estado true, mail true, phone false gives 3. Only with both present
                            // does the code get 0.
                            if (dfe == null || !dfe.getEstado()) {
                                showDFEListFragment(META_NO_ADHERIDO);
                            } else if (!dfe.getTieneCorreoDeContacto() || !dfe.getTieneTelefonoDeContacto()) {
                                // Missing contact mail or phone.
                                showDFEListFragment(META_NO_CONTACT_MAIL);
                            } else {
                                showDFEListFragment(META_NO_ERROR);
                            }
                        }, (ErrorResponse err) -> {
                            MiAFIPFirebaseService.log("DFEActivity - getTokenAccesoAServicio - " + err.getDescripcion());
                            Log.e("DFEActivity", "getUserMetadata " + err.getDescripcion());
                            showErrorMsg();
                        });
                    }, (ErrorResponse err) -> {
                        MiAFIPFirebaseService.log("DFEActivity - getTokenAccesoAServicio - " + err.getDescripcion());
                        Log.e("DFEActivity", "DFE login " + err.getDescripcion());
                        showErrorMsg();
                    });
        }, error -> {
            MiAFIPFirebaseService.log("DFEActivity - getTokenAccesoAServicio - " + error.getDescripcion());
            Log.e("DFEActivity", "getTokenAccesoAServicio " + error.getDescripcion());
            showErrorMsg();
        });
    }

    /**
     * Dismissing the dialog finishes the activity, so any failure in the login chain closes the
     * screen.
     */
    private void showErrorMsg() {
        DialogHelper.createErrorDialog(DFEActivity.this, "Error", "Ha ocurrido un error al obtener notificaciones.", () -> {
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field is cleared before the call, so the deferred code is shown only once; by
        // onResume the state is no longer saved, so the commit can proceed.
        if (pendingMetaInfo != null) {
            int metaInfo = pendingMetaInfo;
            pendingMetaInfo = null;
            showDFEListFragment(metaInfo);
        }
        updateAppBar();
    }

    @Override
    public void showDFEListFragment(int metaInfo) {
        // A result arriving after the activity is destroyed is dropped.
        if (fm.isDestroyed())
            return;
        // Committing after onSaveInstanceState would make commit() throw IllegalStateException, so
        // the code is stored for onResume instead.
        if (fm.isStateSaved()) {
            pendingMetaInfo = metaInfo;
            return;
        }
        listFragment = DFEListFragment.newInstance(metaInfo);
        // Every back-stack entry is popped before the list fragment replaces what the container
        // holds, so back from the list leaves the activity. The pops are queued and the replace is
        // committed after them, so it runs last.
        int backStackCount = fm.getBackStackEntryCount();
        // Remove all fragments in the backstack.
        for (int i = 0; i < backStackCount; i++) {
            fm.popBackStack();
        }
        fm.beginTransaction().replace(R.id.main_dfe_container, listFragment, "1").commit();
        active = listFragment;
        updateAppBar();
    }

    @Override
    public void showDFENotificationFragment(DFENotification dfeNotification) {
        if (fm.isDestroyed())
            return;
        // Replace plus back stack: back pops this entry and the list comes back.
        notificationFragment = DFENotificationFragment.newInstance(dfeNotification);
        fm.beginTransaction().replace(R.id.main_dfe_container, notificationFragment, "2").addToBackStack(null).commit();
        active = notificationFragment;
        updateAppBar();
    }

    @Override
    public void showDFEAttachmentFragment(DFENotification dfeNotification, Attachment attachment) {
        if (fm.isDestroyed())
            return;
        attachmentFragment = DFEAttachmentFragment.newInstance(dfeNotification, attachment);
        // Add rather than replace: the attachment view goes over the notification fragment, which
        // stays in the container, and back removes only the attachment.
        fm.beginTransaction().add(R.id.main_dfe_container, attachmentFragment, "3").addToBackStack(null).commit();
        active = attachmentFragment;
        updateAppBar();
    }

    private void updateAppBar() {
        // The null checks come first, so active.equals is never reached before any fragment has
        // been shown, as when onResume runs first. Only the attachment screen shows the share
        // button. With attachmentListFragment active no branch applies and the button keeps its
        // previous visibility.
        if (listFragment != null && active.equals(listFragment))
            shareBtn.setVisibility(View.GONE);
        if (notificationFragment != null && active.equals(notificationFragment))
            shareBtn.setVisibility(View.GONE);
        if (attachmentFragment != null && active.equals(attachmentFragment))
            shareBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Getters for the shared session objects; the metadata stays null until the getUserMetadata
     * callback succeeds.
     */
    public AFIPPortalCFAuth getAfipPortalCFAuth() {
        return mAfipPortalCFAuth;
    }

    @Override
    public DFEWebServices getDfeWebServices() {
        return mDfeWebServices;
    }

    @Override
    public Metadata getMetadata() {
        return mMetadata;
    }

    @Override
    public List<AdjuntoElement> getListadoAdjuntos() {
        // Returns whatever saveAttachmentList stored last, or null if nothing has been stored yet.
        return mListadoAdjuntos;
    }

    @Override
    public void showDFEAttachmentListFragment(DFENotification dfeNotification) {
        if (fm.isDestroyed())
            return;
        attachmentListFragment = AttachmentListFragment.newInstance(dfeNotification);
        // Added on top with a back-stack entry, like the attachment screen.
        fm.beginTransaction().add(R.id.main_dfe_container, attachmentListFragment, "4").addToBackStack(null).commit();
        active = attachmentListFragment;
        updateAppBar();
    }

    @Override
    public void saveAttachmentList(List<AdjuntoElement> listadoAdjuntos) {
        mListadoAdjuntos = listadoAdjuntos;
    }

    public String getDfeAttachmentFileName() {
        return dfeAttachmentFileName;
    }

    @Override
    public void setDfeAttachmentFileName(String dfeAttachmentFileName) {
        this.dfeAttachmentFileName = dfeAttachmentFileName;
    }

    public byte[] getDfeAttachmentByteArray() {
        return dfeAttachmentByteArray;
    }

    @Override
    public void setDfeAttachmentByteArray(byte[] dfeAttachmentByteArray) {
        this.dfeAttachmentByteArray = dfeAttachmentByteArray;
    }

    @Override
    public void share() {
        // Goes through the button's click handler, so a fragment-triggered share follows the same
        // path, including the null guard.
        shareBtn.performClick();
    }

    @Override
    public void clearDfeAttachment() {
        // Once this has run, share does nothing until both setters are called again.
        dfeAttachmentByteArray = null;
        dfeAttachmentFileName = null;
    }

    @Override
    public void clearCacheDir() {
        // Only top-level files whose name contains ".pdf" or ".PDF" anywhere are deleted, with no
        // recursion: "a.pdf.txt" goes, "a.Pdf" stays. Files of other types written by share
        // remain, and the result of delete is ignored.
        File cacheDir = getCacheDir();
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File it : files) {
                if (it.getName().contains(".pdf") || it.getName().contains(".PDF")) {
                    it.delete();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The topmost fragment in the container shows which screen is leaving: from an attachment,
        // active falls back to the notification fragment; from a notification, to the list. For an
        // attachment list, active is left unchanged. updateAppBar runs before the pop, so the
        // share button is hidden as soon as the attachment screen is left.
        Fragment f = fm.findFragmentById(R.id.main_dfe_container);
        if (f instanceof DFEAttachmentFragment)
            active = notificationFragment;
        if (f instanceof DFENotificationFragment)
            active = listFragment;
        updateAppBar();
        super.onBackPressed();
    }
}
