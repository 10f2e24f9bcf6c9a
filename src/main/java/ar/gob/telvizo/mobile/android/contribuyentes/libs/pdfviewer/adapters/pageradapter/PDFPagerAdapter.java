package ar.gob.telvizo.mobile.android.contribuyentes.libs.pdfviewer.adapters.pageradapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ar.gob.telvizo.mobile.android.contribuyentes.libs.pdfviewer.NativePDFFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.libs.pdfviewer.model.PDFFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Adaptador custom para el ViewPager
 */
public class PDFPagerAdapter extends FragmentStateAdapter {

    /**
     * Interface para proporcionar los métodos que deben ser implementados
     * por los adaptadores para pdfs
     */
    public interface PDFLoadPageListener {
        void loadingAnotherPage(int position);
        void onSuccess(int position);
        void onError(int position, Exception e, String message);
    }

    PDFLoadPageListener mListener;
    List<PDFFile> fileList = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();

    public PDFPagerAdapter(FragmentActivity fa, List<PDFFile> fileList, PDFLoadPageListener listener) {
        super(fa);
        // The list is kept by reference, so addFile also adds to the caller's list.
        this.fileList = fileList;
        this.mListener = listener;
    }

    public void setFileList(List<PDFFile> fileList) {
        this.fileList = fileList;
    }

    public void addFile(String filePath, int pages) {
        fileList.add(new PDFFile(filePath, pages));
    }

    @Override
    public Fragment createFragment(int position) {
        try {
            final NativePDFFragment fragment = new NativePDFFragment();
            // Each listener captures its own position, so every callback reports which page it
            // came from. mListener must be set before any fragment reports.
            fragment.setOnPDFLoadFinished(new NativePDFFragment.PDFLoadListener() {
                @Override
                public void loadingAnotherPage() {
                    mListener.loadingAnotherPage(position);
                }

                @Override
                public void onSuccess() {
                    mListener.onSuccess(position);
                }

                @Override
                public void onError(Exception e, String message) {
                    mListener.onError(position, e, message);
                }

            });

            Bundle args = new Bundle();
            // Only the file path reaches the fragment; the page count stored in PDFFile is not
            // passed on.
            args.putString("file_path", fileList.get(position).getFilePath());
            fragment.setArguments(args);

            // Fragments are stored at their pager position, replacing any earlier fragment for
            // the same page, so getItem(position) matches the page.
            while (fragmentList.size() <= position) {
                fragmentList.add(null);
            }
            fragmentList.set(position, fragment);
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null for a page whose fragment this adapter has not created, as after the activity is
     * recreated and the pager restores its fragments itself.
     */
    public Fragment getItem(int position) {
        return position < fragmentList.size() ? fragmentList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // The count follows fileList. After setFileList or addFile, the pager shows the new size
        // only after a RecyclerView notify call.
        return fileList.size();
    }

    public List<PDFFile> getFileList() {
        return this.fileList;
    }

}
