/*
 * Checks that Jackson maps a saved box-office list reply onto the Movie model. The JSON is read
 * from assets/box_office.json relative to the working directory, so the test must run from a
 * directory holding that folder. It checks the list size and then each field of the first movie,
 * including nested cast, ratings, posters and release dates.
 */
package com.sellenor.parse;

import com.sellenor.filmy.model.CastMember;
import com.sellenor.filmy.model.Movie;
import com.sellenor.filmy.model.MoviesResponse;
import com.sellenor.filmy.model.MpaaRating;

import java.io.FileInputStream;
import java.util.List;

import junit.framework.TestCase;

import org.codehaus.jackson.map.ObjectMapper;

public class BoxOfficeTest extends TestCase {

	public void testBoxOffice() throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		MoviesResponse response = mapper.readValue(new FileInputStream("assets/box_office.json"), MoviesResponse.class);
		List<Movie> movies = response.getMovies();
		assertEquals(10, movies.size());
		Movie m0 = movies.get(0);
		assertEquals("771218292", m0.getId());
		assertEquals("Snow White and the Huntsman", m0.getTitle());
		assertEquals(5, m0.getAbridgedCast().size());
		assertEquals("Peter Ferdinando", ((CastMember) m0.getAbridgedCast().get(0)).getName());
		assertEquals("Black Knight", (String) ((CastMember) m0.getAbridgedCast().get(0)).getCharacters().get(0));
		assertEquals(
				"While it offers an appropriately dark take on the fairy tale that inspired it, Snow White and the Huntsman is undone by uneven acting, problematic pacing, and a confused script.",
				m0.getCriticsConsensus());
		// The rating text in the JSON must map to the PG_13 constant of MpaaRating.
		assertEquals(MpaaRating.PG_13, m0.getMpaaRating());
		assertEquals("http://content7.flixster.com/movie/11/16/51/11165157_ori.jpg", m0.getPosters().getOriginal());
		assertEquals("Upright", m0.getRatings().getAudienceRating());
		assertEquals(74, m0.getRatings().getAudienceScore());
		assertEquals("Rotten", m0.getRatings().getCriticsRating());
		assertEquals(46, m0.getRatings().getCriticsScore());
		assertEquals("2012-06-01", m0.getReleaseDates().getTheater());
		// Confirms that an unset DVD date comes out as null after mapping.
		assertNull(m0.getReleaseDates().getDvd());
		assertEquals(127, m0.getRuntime());
		// Both the raw runtime in minutes and its hours:minutes form are checked, and 127 minutes
		// reads as 2:07.
		assertEquals("2:07", m0.getRuntimeFriendly());
		assertEquals(
				"In the epic action-adventure Snow White and the Huntsman, Kristen Stewart plays the only person in the land fairer than the evil queen (Charlize Theron) out to destroy her. But what the wicked ruler never imagined is that the young woman threatening her reign has been training in the art of war with a huntsman (Chris Hemsworth) dispatched to kill her. Sam Claflin joins the cast as the prince long enchanted by Snow White's beauty and power. -- (C) Universal Pictures",
				m0.getSynopsis());
		// The year must come through as a number, not text.
		assertEquals(2012, m0.getYear());
	}

}
