#!/usr/bin/env python3
"""Stand-in for the park's web services, which can't be had here: the content API (pois,
actividades, accesibilidad, help, schedules/ws, transport, destacados), the waiting-times,
messages and poll services (index.php/api/...), the club web service (getJsonWebservice.jsp:
loginAmic, invitacions, setDadesContracteAmic) and the invitation PDFs (invitation_mobile).

Start:  python3 stubs/server/server.py --data stubs/server/data --port 8089
It listens on 127.0.0.1 only (--port 0 picks a free port) and prints "listening on HOST:PORT".
Send every request here with the host swapped, path and query kept. Standard library only.

Data folder (--data): pois.json, actividades.json, accesibilidad.json, help.json, schedules.json,
transport.json and destacados.json hold the content API's lists as served (one row per item and
language, "lang" es/ca/en); waiting-times.json the payload of list-atracciones; messages.json the
messages of every language; poll.json the questions, "descripcion" keyed by language; club.json
"codiMuseu" and the users (login "email"/"password", the fields loginAmic returns, their
"invitacions", each with its own "codiAmici": the app stores and opens a discount by it);
invitations/ID.pdf the PDF for invitation_mobile?id=ID; files/ plain files served
under /files/ (documents and images the data links to). In string values,
"{today}", "{today+N}" and "{today-N}" become that date (yyyy-MM-dd) when served, so the sample
activities, timetables and messages stay current; "{server}" becomes this server's own address
(http://HOST:PORT), for links the app opens directly rather than through tibidabo.server (the
accessibility documents it downloads). Content files are read on each request; club
users are read once and changed in memory by setDadesContracteAmic.
GET /_stub/received gives what the server was sent: poll responses, club user updates and the
request lines, as JSON.
"""
import argparse
import datetime
import json
import os
import re
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

DATA = "."
SELF = ""
LOCK = threading.Lock()
RECEIVED = {"responses": [], "users": [], "requests": []}
CLUB = {}

# Paths of the content API, answered with the whole list of their file
CONTENT = {"pois": "pois.json", "actividades": "actividades.json", "accesibilidad": "accesibilidad.json",
           "help": "help.json", "schedules/ws": "schedules.json", "transport": "transport.json",
           "destacados": "destacados.json"}
CLUB_PATH = "tibidabo/webservice/getJsonWebservice.jsp"


def shift_dates(text):
    def day(match):
        return str(datetime.date.today() + datetime.timedelta(days=int(match.group(1) or 0)))
    return re.sub(r"\{today([+-]\d+)?\}", day, text)


def load(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.loads(shift_dates(f.read()).replace("{server}", SELF))


def find_user(**fields):
    return next((u for u in CLUB["users"] if all(u.get(k) == v for k, v in fields.items())), None)


def public(user):
    return {k: v for k, v in user.items() if k not in ("email", "password", "invitacions")}


class Handler(BaseHTTPRequestHandler):
    def send(self, status, body, kind="application/json; charset=utf-8"):
        data = body if isinstance(body, bytes) else json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def route(self, form=None):
        url = urlsplit(self.path)
        path = url.path.strip("/")
        query = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        with LOCK:
            RECEIVED["requests"].append(self.command + " " + self.path)
        # last_update is not used to filter: every answer is the whole list, which the app stores
        # over its rows by id.
        if path in CONTENT and self.command == "GET":
            return self.send(200, load(CONTENT[path]))
        # The messages, waiting-times and poll paths carry a language segment
        m = re.fullmatch(r"index\.php/api/(\w+)/(\w+)/([\w-]+)", path)
        if m and m.group(1) == "notificaciones" and m.group(3) == "list-messages":
            # The app always asks under es and keeps each message's own language, so every
            # language is sent; installDate (yyyy-MM-dd) drops older messages.
            since = query.get("installDate", "")
            messages = load("messages.json")
            if re.fullmatch(r"\d{4}-\d{2}-\d{2}", since):
                messages = [x for x in messages if x.get("createdAt", "")[:10] >= since]
            return self.send(200, {"status": "OK", "payload": messages})
        if m and m.group(1) == "atracciones" and m.group(3) == "list-atracciones":
            return self.send(200, {"status": "OK", "payload": load("waiting-times.json")})
        if m and m.group(1) == "encuesta":
            language, questions = m.group(2), load("poll.json")
            if m.group(3) == "list-preguntas" and self.command == "GET":
                payload = [dict(q, descripcion=q["descripcion"][language])
                           for q in questions if language in q["descripcion"]]
                return self.send(200, {"status": "OK", "payload": payload})
            if m.group(3) == "send-respuesta" and self.command == "POST":
                known = any(q["encuesta"] == form.get("encuesta") and q["pregunta"] == form.get("pregunta")
                            for q in questions)
                if not known or "respuesta" not in form:
                    return self.send(200, {"status": "KO", "payload": []})
                with LOCK:
                    RECEIVED["responses"].append(dict(form, language=language))
                return self.send(200, {"status": "OK", "payload": []})
        if path == CLUB_PATH and self.command == "GET":
            return self.club(query)
        if path == "invitation_mobile" and re.fullmatch(r"[\w-]+", query.get("id", "")):
            return self.file(os.path.join("invitations", query["id"] + ".pdf"))
        if re.fullmatch(r"files/[\w-]+(\.\w+)?", path):
            return self.file(path)
        if path == "_stub/received":
            with LOCK:
                return self.send(200, RECEIVED)
        self.send(404, {"error": "not found", "path": path})

    def club(self, query):
        elem = query.get("elem", "")
        if query.get("codiMuseu") != CLUB["codiMuseu"]:
            return self.send(200, [{"error": "2", "desc": "Codi de museu desconegut"}])
        with LOCK:
            if elem == "loginAmic":
                user = find_user(email=query.get("email"), password=query.get("password"))
                if user is None:
                    return self.send(200, [{"error": "1", "desc": "Usuari o contrasenya incorrectes"}])
                return self.send(200, [dict(public(user), error="0", desc="")])
            if elem == "invitacions":
                user = find_user(numAmic=query.get("codiAmic"))
                return self.send(200, user["invitacions"] if user else [])
            if elem == "setDadesContracteAmic":
                user = find_user(numAmic=query.get("numContracte"))
                if user is None:
                    return self.send(200, [{"error": "1", "desc": "Contracte desconegut"}])
                names = {"direccio": "dire", "copos": "copos", "poblacio": "pobl", "provincia": "prov",
                         "telefon": "telef", "telefon_mobil": "movil"}
                user.update({field: query[key] for key, field in names.items() if key in query})
                RECEIVED["users"].append(dict(query))
                return self.send(200, [{"error": "0", "desc": "OK"}])
        self.send(200, [{"error": "3", "desc": "Element desconegut"}])

    def file(self, name):
        path = os.path.join(DATA, name)
        if not os.path.isfile(path):
            return self.send(404, {"error": "not found", "path": name})
        with open(path, "rb") as f:
            kind = "application/pdf" if name.endswith(".pdf") else "application/octet-stream"
            kind = "image/png" if name.endswith(".png") else kind
            self.send(200, f.read(), kind)

    def do_GET(self, form=None):
        try:
            self.route(form)
        except (OSError, ValueError, KeyError) as error:
            self.send(500, {"error": repr(error)})

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        self.do_GET({k: v[-1] for k, v in parse_qs(body, keep_blank_values=True).items()})


def main():
    global DATA, SELF
    parser = argparse.ArgumentParser(description=__doc__.split("\n\n")[0])
    parser.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "data"))
    parser.add_argument("--port", type=int, default=8089)
    args = parser.parse_args()
    DATA = args.data
    CLUB.update(load("club.json"))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    SELF = "http://%s:%d" % server.server_address
    print("listening on %s:%d" % server.server_address, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
