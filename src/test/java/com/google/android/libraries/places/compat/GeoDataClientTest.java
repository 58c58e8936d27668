/*
 * Exercises the places compat GeoDataClient under Robolectric. An autocomplete query returns
 * predictions whose place ids resolve through getPlaceById. The test reads each task's result
 * directly, so it expects the tasks to be complete when they are returned.
 */
package com.google.android.libraries.places.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.StyleSpan;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeoDataClientTest {

    @Test
    public void queryGivesPredictionsWhosePlaceIsFoundById() {
        GeoDataClient client = Places.getGeoDataClient(RuntimeEnvironment.getApplication());

        AutocompletePredictionBufferResponse predictions =
                client.getAutocompletePredictions("station", null, null).getResult();
        assertEquals(3, predictions.getCount());
        AutocompletePrediction first = predictions.get(0);
        assertEquals("Seoul Station", first.getPrimaryText(null).toString());
        Spanned full = (Spanned) first.getFullText(new StyleSpan(android.graphics.Typeface.BOLD));
        // Full text rendered with the bold style carries exactly one character-style span.
        assertEquals(1, full.getSpans(0, full.length(), android.text.style.CharacterStyle.class).length);

        Place place = client.getPlaceById(first.getPlaceId()).getResult().get(0);
        assertEquals("405 Hangang-daero, Yongsan-gu, Seoul", place.getAddress().toString());
        // Latitude is compared within 1e-6.
        assertEquals(37.5547, place.getLatLng().latitude, 1e-6);
    }

    @Test
    public void unknownIdFailsAndBlankQueryFindsNothing() {
        GeoDataClient client = Places.getGeoDataClient(RuntimeEnvironment.getApplication());
        Task<PlaceBufferResponse> unknown = client.getPlaceById("no-such-place");
        assertFalse(unknown.isSuccessful());
        // An unknown id fails the task with IllegalArgumentException rather than returning an
        // empty buffer.
        assertTrue(unknown.getException() instanceof IllegalArgumentException);
        // A whitespace-only query succeeds with zero predictions.
        assertEquals(0, client.getAutocompletePredictions("  ", null, null).getResult().getCount());
    }
}
