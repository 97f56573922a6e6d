/*
 * Stand-in for the Rotten Tomatoes API and its poster host, which can't be reached here. A small
 * HTTP server that answers from one catalogue file:
 *   {"box_office": [movies], "in_theaters": [...], "opening": [...], "upcoming": [...],
 *    "reviews": {"<movie id>": [reviews]}}
 * GET /api/public/v1.0/lists/movies/<type>.json gives that list; GET
 * /api/public/v1.0/movies/<id>/reviews.json pages that movie's reviews (page, page_limit); any other
 * path is the file at that path under the catalogue's folder. Unknown lists, movies and files are 404;
 * an API request without an apikey parameter (any value will do) is 403.
 * The app reaches it through Java's http.proxyHost/http.proxyPort for the API host, and through
 * localhost URLs in the catalogue for posters.
 */
package rottentomatoes;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class StandInApi {
  private static final String API = "http://api.rottentomatoes.com";
  private static final Pattern LIST = Pattern.compile("/api/public/v1\\.0/lists/movies/(\\w+)\\.json");
  private static final Pattern REVIEWS = Pattern.compile("/api/public/v1\\.0/movies/(\\w+)/reviews\\.json");

  private final ObjectMapper mMapper = new ObjectMapper();
  private final File mFolder;
  private final JsonNode mCatalogue;
  private final HttpServer mServer;

  public StandInApi(int port, File catalogue) throws IOException {
    mFolder = catalogue.getAbsoluteFile().getParentFile();
    mCatalogue = mMapper.readTree(catalogue);
    mServer = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    mServer.createContext("/", this::handle);
    mServer.start();
  }

  public void stop() {
    mServer.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    Matcher list = LIST.matcher(path);
    Matcher reviews = REVIEWS.matcher(path);
    String query = exchange.getRequestURI().getRawQuery();
    if ((list.matches() || reviews.matches()) && (query == null || !("&" + query).contains("&apikey="))) {
      send(exchange, 403, new byte[0]);
    } else if (list.matches()) {
      JsonNode movies = mCatalogue.get(list.group(1));
      if (movies == null || !movies.isArray()) {
        send(exchange, 404, new byte[0]);
        return;
      }
      ObjectNode response = mMapper.createObjectNode();
      // The reply holds only movies and total, unlike the real API, whose list replies also carry
      // links.
      response.put("movies", movies);
      response.put("total", movies.size());
      send(exchange, 200, mMapper.writeValueAsBytes(response));
    } else if (reviews.matches()) {
      JsonNode all = mCatalogue.path("reviews").get(reviews.group(1));
      if (all == null) {
        send(exchange, 404, new byte[0]);
        return;
      }
      send(exchange, 200, mMapper.writeValueAsBytes(page(all, path, query)));
    } else {
      File file = new File(mFolder, path).getCanonicalFile();
      if (file.isFile() && file.toPath().startsWith(mFolder.getCanonicalFile().toPath())) {
        send(exchange, 200, Files.readAllBytes(file.toPath()));
      } else {
        send(exchange, 404, new byte[0]);
      }
    }
  }

  private ObjectNode page(JsonNode all, String path, String query) {
    // The links repeat the request's own query less its apikey and page, with page last.
    List<String> kept = new ArrayList<String>();
    int page = 1;
    int limit = 20;
    for (String parameter : query == null ? new String[0] : query.split("&")) {
      String[] pair = parameter.split("=", 2);
      if (pair[0].equals("page")) {
        page = Integer.parseInt(pair[1]);
      } else if (!pair[0].equals("apikey")) {
        if (pair[0].equals("page_limit")) limit = Integer.parseInt(pair[1]);
        kept.add(parameter);
      }
    }
    String base = API + path + "?" + (kept.isEmpty() ? "" : String.join("&", kept) + "&") + "page=";

    ArrayNode reviews = mMapper.createArrayNode();
    for (int i = (page - 1) * limit; i >= 0 && i < Math.min(page * limit, all.size()); i++) {
      reviews.add(all.get(i));
    }
    ObjectNode links = mMapper.createObjectNode();
    links.put("self", base + page);
    if (page * limit < all.size()) links.put("next", base + (page + 1));
    if (page > 1 && (page - 2) * limit < all.size()) links.put("prev", base + (page - 1));

    ObjectNode response = mMapper.createObjectNode();
    response.put("total", all.size());
    response.put("reviews", reviews);
    response.put("links", links);
    return response;
  }

  private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    OutputStream out = exchange.getResponseBody();
    out.write(body);
    out.close();
  }
}
