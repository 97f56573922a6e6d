/*
 * Checks that Jackson maps saved review-page replies onto ReviewsResponse, including the paging
 * links. One test reads a first page, with no previous link and a next link to page 2, and checks
 * the first review's fields. The other test checks both links of a second file. Both read files
 * under assets relative to the working directory.
 */
package com.sellenor.parse;

import com.sellenor.filmy.model.Review;
import com.sellenor.filmy.model.ReviewsResponse;
import com.sellenor.filmy.model.ReviewsResponseLinks;

import java.io.FileInputStream;

import junit.framework.TestCase;

import org.codehaus.jackson.map.ObjectMapper;

public class ReviewsTest extends TestCase {

	public void testFirstPage() throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		ReviewsResponse response = mapper.readValue(new FileInputStream("assets/reviews_first_page.json"),
				ReviewsResponse.class);
		// The total counts reviews across all pages, while the list holds one page only, here 20
		// of 39, as page_limit=20 in the links sets.
		assertEquals(39, response.getTotal());
		ReviewsResponseLinks links = response.getLinks();
		assertNotNull(links);
		assertEquals(
				"http://api.rottentomatoes.com/api/public/v1.0/movies/771218292/reviews.json?review_type=top_critic&page_limit=20&country=us&page=2",
				links.getNext());
		assertNull(links.getPrev());
		assertEquals(20, response.getReviews().size());
		Review r0 = (Review) response.getReviews().get(0);
		assertEquals("James Berardinelli", r0.getCritic());
		assertEquals("2012-06-01", r0.getDate());
		assertEquals("fresh", r0.getFreshness());
		assertEquals("http://www.reelviews.net/php_review_template.php?identifier=2475", r0.getLinks().getReview());
		assertEquals("3/4", r0.getOriginalScore());
		assertEquals("ReelViews", r0.getPublication());
		assertEquals(
				"As far as live-action reimaginings of fairy tales are concerned, this is one of the more inventive ones and is unquestionably better than 2011's Red Riding Hood misfire.",
				r0.getQuote());
	}

	public void testLastPage() throws Exception {
		ObjectMapper mapper = new ObjectMapper();
		ReviewsResponse response = mapper.readValue(new FileInputStream("assets/reviews_last_page.json"),
				ReviewsResponse.class);
		// The previous link points at page 1 and the next at page 3, so this file is page 2 of a
		// 44-review listing at 20 per page.
		assertEquals(44, response.getTotal());
		ReviewsResponseLinks links = response.getLinks();
		assertNotNull(links);
		assertEquals(
				"http://api.rottentomatoes.com/api/public/v1.0/movies/770740154/reviews.json?review_type=top_critic&page_limit=20&country=us&page=3",
				links.getNext());
		assertEquals(
				"http://api.rottentomatoes.com/api/public/v1.0/movies/770740154/reviews.json?review_type=top_critic&page_limit=20&country=us&page=1",
				links.getPrev());

	}

}
