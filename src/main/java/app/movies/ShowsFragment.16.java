package app.movies;
import androidx.fragment.app.Fragment;

import country.Country;
import app.media2.Genre;
import java.util.ArrayList;

import language.Language;
import provider.Provider;
import app.config.LocaleStore;

public class ShowsFragment extends Fragment {

    /**
     * Exact, case-sensitive match, and the first entry wins when names repeat. No match, including
     * a null text, returns "" rather than null.
     */
    public String getGenreIdByName(String text) {
        for (int i = 0; i < genreList.size(); i++) {
            if (genreList.get(i).getGenreName().equals(text)) {
                return String.valueOf(genreList.get(i).getGenreId());
            }
        }
        return "";
    }

    /**
     * Null entries are skipped, so a position here may not match the same position in genreList.
     */
    public ArrayList getGenreNames() {
        ArrayList<String> shortList = new ArrayList<>();
        for (int i = 0; i < genreList.size(); i++) {
            Genre genre = genreList.get(i);
            if (genre != null) {
                shortList.add(genre.getGenreName());
            }
        }
        return shortList;
    }

    /**
     * Searches languagesList and returns "" on no match. findIsoCodeByEnglishName searches
     * shortLanguagesList and falls back to the region instead.
     */
    public String getIsoCodeByEnglishName(String englishName) {
        for (int i = 0; i < languagesList.size(); i++) {
            if (languagesList.get(i).getEnglishName().equals(englishName)) {
                return languagesList.get(i).getIsoCode();
            }
        }
        return "";
    }

    public ArrayList getEnglishNames() {
        ArrayList<String> shortList = new ArrayList<>();
        for (int i = 0; i < languagesList.size(); i++) {
            Language language = languagesList.get(i);
            if (language != null) {
                shortList.add(language.getEnglishName());
            }
        }
        return shortList;
    }

    public ArrayList getProviderNames() {
        ArrayList<String> shortList = new ArrayList<>();
        for (int i = 0; i < mProviders.size(); i++) {
            Provider provider = mProviders.get(i);
            if (provider != null) {
                shortList.add(provider.getProviderName());
            }
        }
        return shortList;
    }

    /**
     * On no match, requireContext throws IllegalStateException if the fragment is not attached.
     */
    public String findIsoCodeByEnglishName(String englishName) {
        for (int i = 0; i < shortLanguagesList.size(); i++) {
            if (shortLanguagesList.get(i).getEnglishName().equals(englishName)) {
                return shortLanguagesList.get(i).getIsoCode();
            }
        }
        // No match: fall back to the stored region
        return LocaleStore.getRegion(requireContext());
    }

    public ArrayList getLanguageNames() {
        ArrayList<String> shortList = new ArrayList<>();
        for (int i = 0; i < shortLanguagesList.size(); i++) {
            Country shortLanguage = shortLanguagesList.get(i);
            if (shortLanguage != null) {
                shortList.add(shortLanguage.getEnglishName());
            }
        }
        return shortList;
    }

    /**
     * The numeric id comes back as text, and "" means no exact name match.
     */
    public String getProviderIdByName(String providerName) {
        for (int i = 0; i < mProviders.size(); i++) {
            if (mProviders.get(i).getProviderName().equals(providerName)) {
                return String.valueOf(mProviders.get(i).getProviderId());
            }
        }
        return "";
    }

}
