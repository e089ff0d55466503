#!/usr/bin/env python3
"""Stands in for the servers the app calls, all on this machine (names: stubs/hosts):
- the vendor's licence API (https, /api/...): refuses every request (login, account info, logout)
  with 403 and {"errorCode": N, "message": ...}; N is --refuse-code (default 1, not -2);
- the feedback upload (https, POST /feedback/feedback.php): keeps the fields and files of each
  upload in DIR/data/feedback/<n>/ (fields.json and the files by their names);
- the trace server (http, port 18080): GET ?reqType=getconfig answers the trace address, events
  (POST /) are appended to DIR/data/trace/events.jsonl, getconfig queries to getconfig.log;
- the audio source (both ports): GET /audio/<track id> serves AUDIO/<track id>.* .
GET /standin/dir answers the data folder. On start it makes, if missing, a self-signed certificate
for the host names in stubs/hosts and the JVM truststore DIR/truststore.p12 (password changeit).

    python3 stubs/standin_server.py [--dir target/standin] [--audio DIR] [--certs-only]
"""
import argparse
import glob
import json
import mimetypes
import os
import re
import shutil
import ssl
import subprocess
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
# where getconfig sends the events: the trace host of the app's code, on this machine by stubs/hosts
TRACE_HOST, TRACE_PORT = "ul.tracker.example", 18080


def host_names():
    names = []
    with open(os.path.join(HERE, "hosts")) as f:
        for line in f:
            names += line.split("#")[0].split()[1:]
    return names


def make_certs(d, keytool):
    cert, key, store = (os.path.join(d, n) for n in ("cert.pem", "key.pem", "truststore.p12"))
    if all(os.path.exists(p) for p in (cert, key, store)):
        return
    os.makedirs(d, exist_ok=True)
    san = ",".join("DNS:" + n for n in host_names()) + ",IP:127.0.0.1"
    subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "3650",
                    "-subj", "/CN=standin", "-addext", "subjectAltName=" + san,
                    "-keyout", key, "-out", cert], check=True, capture_output=True)
    if os.path.exists(store):
        os.remove(store)
    subprocess.run([keytool, "-importcert", "-noprompt", "-alias", "standin", "-file", cert,
                    "-keystore", store, "-storetype", "PKCS12", "-storepass", "changeit"],
                   check=True, capture_output=True)


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, body, ctype="application/json"):
        data = body if isinstance(body, bytes) else body.encode()
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def body(self):
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def keep(self, name, line):
        path = os.path.join(self.server.data, name)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with self.server.lock, open(path, "a") as f:
            f.write(line + "\n")

    def do_GET(self):
        self.route()

    def do_POST(self):
        self.route()

    def route(self):
        path, _, query = self.path.partition("?")
        if path == "/api" or path.startswith("/api/"):
            body = self.body().decode("utf-8", "replace")
            self.keep("vendor/requests.jsonl", json.dumps({"path": path, "body": body}))
            return self.answer(403, json.dumps({"errorCode": self.server.refuse_code,
                                                "message": "The licence server refuses this request."}))
        if self.command == "POST" and path == "/feedback/feedback.php":
            return self.feedback()
        if self.command == "GET" and path.startswith("/audio/"):
            return self.audio(path[len("/audio/"):])
        if self.command == "GET" and path == "/standin/dir":
            return self.answer(200, self.server.data, "text/plain")
        if self.server.server_port == TRACE_PORT and self.command == "GET" and "reqType=getconfig" in query:
            self.keep("trace/getconfig.log", query)
            return self.answer(200, json.dumps({"host_ip": TRACE_HOST, "host_port": str(TRACE_PORT),
                                                "is_module_disable": False}))
        if self.server.server_port == TRACE_PORT and self.command == "POST" and path == "/":
            self.keep("trace/events.jsonl", self.body().decode("utf-8", "replace"))
            return self.answer(200, json.dumps({"status": "ok"}))
        self.answer(404, json.dumps({"message": "not found"}))

    def feedback(self):
        boundary = re.search(r"boundary=\"?([^\";]+)", self.headers.get("Content-Type", ""))
        if not boundary:
            return self.answer(400, json.dumps({"message": "multipart form expected"}))
        with self.server.lock:
            self.server.count += 1
            folder = os.path.join(self.server.data, "feedback",
                                  time.strftime("%Y%m%d-%H%M%S-") + str(self.server.count))
        os.makedirs(folder)
        fields = {}
        for part in self.body().split(b"--" + boundary.group(1).encode())[1:-1]:
            head, _, content = part[2:-2].partition(b"\r\n\r\n")
            head = head.decode("utf-8", "replace")
            name = re.search(r'name="([^"]*)"', head).group(1)
            filename = re.search(r'filename="([^"]*)"', head)
            if filename:
                with open(os.path.join(folder, os.path.basename(filename.group(1))), "wb") as f:
                    f.write(content)
                fields[name] = os.path.basename(filename.group(1))
            else:
                fields[name] = content.decode("utf-8", "replace")
        with open(os.path.join(folder, "fields.json"), "w") as f:
            json.dump(fields, f, ensure_ascii=False, indent=1)
        self.answer(200, json.dumps({"status": "ok"}))

    def audio(self, track_id):
        files = [] if "/" in track_id or track_id.startswith(".") else \
            sorted(glob.glob(os.path.join(self.server.audio, glob.escape(track_id) + ".*")))
        if not files:
            return self.answer(404, json.dumps({"message": "no audio for " + track_id}))
        with open(files[0], "rb") as f:
            self.answer(200, f.read(), mimetypes.guess_type(files[0])[0] or "application/octet-stream")


def serve(port, args, tls):
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.data, server.audio = args.data, args.audio
    server.refuse_code, server.lock, server.count = args.refuse_code, args.lock, 0
    if tls:
        ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        ctx.load_cert_chain(os.path.join(args.dir, "cert.pem"), os.path.join(args.dir, "key.pem"))
        server.socket = ctx.wrap_socket(server.socket, server_side=True)
    threading.Thread(target=server.serve_forever, daemon=True).start()


def main():
    p = argparse.ArgumentParser(description="Stand-in for the app's servers")
    p.add_argument("--dir", default="target/standin", help="certificate, truststore and data folder")
    p.add_argument("--audio", help="audio files by track id (default DIR/audio)")
    p.add_argument("--https-port", type=int, default=443)
    p.add_argument("--refuse-code", type=int, default=1, help="errorCode of the licence refusals")
    p.add_argument("--keytool", default=os.path.join(os.environ.get("JAVA_HOME", ""), "bin", "keytool"))
    p.add_argument("--certs-only", action="store_true", help="make the certificate and truststore, then exit")
    args = p.parse_args()
    args.dir = os.path.abspath(args.dir)
    keytool = args.keytool if os.path.exists(args.keytool) else shutil.which("keytool")
    make_certs(args.dir, keytool)
    if args.certs_only:
        return
    args.data = os.path.join(args.dir, "data")
    args.audio = os.path.abspath(args.audio or os.path.join(args.dir, "audio"))
    os.makedirs(args.audio, exist_ok=True)
    args.lock = threading.Lock()
    serve(args.https_port, args, True)
    serve(TRACE_PORT, args, False)
    print(f"stand-in serving on 127.0.0.1:{args.https_port} (https) and :{TRACE_PORT} (http), data in {args.data}",
          flush=True)
    threading.Event().wait()


if __name__ == "__main__":
    main()
